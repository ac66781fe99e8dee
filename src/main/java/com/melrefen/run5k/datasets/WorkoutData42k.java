/*
 * Builds, on each call, a fixed 20-week list of WorkoutDay entries, seven per week, with ids of
 * the form wNdM, taking all instruction text from string resources of the application context. Run
 * days fill one shared instructions template through String.format with three string arguments.
 * Their third and fourth constructor arguments are derived from those same three numbers, so
 * changing one means recomputing the others. Cross-train days reuse one resource with the values
 * 2400 and 3, and rest days use 0 and 0. Only the fourth entry of each week carries a label: the
 * first character of the localized week word plus the week number.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import workout.WorkoutDay;

/**
 * Holds no state; its only member is the static factory below, so callers never need an instance.
 */
public class WorkoutData42k {
    /**
     * Resolves the template, the week letter and the fixed cross-train and rest texts from
     * resources, then appends the entries week by week and day by day. The list order therefore is
     * the schedule order, and callers can rely on it.
     */
    public static List<WorkoutDay> getWorkoutData() {

        // Every getString call below goes through this context, so it must already be set when
        // this method runs; a null context would make the first getString throw a
        // NullPointerException.
        Context context = App.getContext();

        // Grab instruction template, and first letter of the week text for week labels
        String instructionsTemplate = context.getString(R.string.instructions_21k_42k);
        // substring(0,1) needs the resource to have at least one character, otherwise it throws
        // StringIndexOutOfBoundsException before any entry is built.
        String weekText = context.getString(R.string.txt_week).substring(0,1);

        // A new ArrayList is made on every call, so a caller that edits the returned list does not
        // change what later calls return.
        List<WorkoutDay> workoutData = new ArrayList<>();
        // Run-day values follow from the three format arguments a, b, c as (a*(b+c)+10)*60 and
        // 2*a+2; here (7*(3+2)+10)*60 = 2700 and 2*7+2 = 16.
        workoutData.add(new WorkoutDay("w1d1", ""  , 2700, 16, String.format(instructionsTemplate, "7",  "3", "2")));
        // Each cross-train entry in this list uses this same resource with the pair 2400 and 3,
        // independent of the week.
        workoutData.add(new WorkoutDay("w1d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w1d3", ""  , 2700, 16, String.format(instructionsTemplate, "7",  "3", "2")));
        // The label is attached to the day-4 entry of each week whatever that day holds; here it
        // is a rest day, so both values are 0.
        workoutData.add(new WorkoutDay("w1d4", weekText + "1", 0,     0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w1d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (10*(3+2)+10)*60 = 3600 and 2*10+2 = 22.
        workoutData.add(new WorkoutDay("w1d6", ""  , 3600, 22, String.format(instructionsTemplate, "10", "3", "2")));
        // Day 7 is a rest entry in weeks 1 to 19; week 20 reverses this pattern.
        workoutData.add(new WorkoutDay("w1d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w2d1", ""  , 2700, 16, String.format(instructionsTemplate, "7",  "3", "2")));
        workoutData.add(new WorkoutDay("w2d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w2d3", ""  , 2700, 16, String.format(instructionsTemplate, "7",  "3", "2")));
        workoutData.add(new WorkoutDay("w2d4", weekText + "2", 0,     0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w2d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (12*5+10)*60 = 4200 and 2*12+2 = 26.
        workoutData.add(new WorkoutDay("w2d6", ""  , 4200, 26, String.format(instructionsTemplate, "12", "3", "2")));
        workoutData.add(new WorkoutDay("w2d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w3d1", ""  , 2700, 16, String.format(instructionsTemplate,  "7", "3", "2")));
        workoutData.add(new WorkoutDay("w3d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (8*5+10)*60 = 3000 and 2*8+2 = 18.
        workoutData.add(new WorkoutDay("w3d3", ""  , 3000, 18, String.format(instructionsTemplate,  "8", "3", "2")));
        workoutData.add(new WorkoutDay("w3d4", weekText + "3", 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w3d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w3d6", ""  , 4800, 30, String.format(instructionsTemplate, "14", "3", "2")));
        workoutData.add(new WorkoutDay("w3d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w4d1", ""  , 3000, 18, String.format(instructionsTemplate,  "8", "3", "2")));
        workoutData.add(new WorkoutDay("w4d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w4d3", ""  , 3000, 18, String.format(instructionsTemplate,  "8", "3", "2")));
        // This labelled day-4 entry is a run rather than a rest, which shows that the label is
        // independent of the entry's content.
        workoutData.add(new WorkoutDay("w4d4", weekText + "4", 2700, 16, String.format(instructionsTemplate,  "7", "3", "2")));
        workoutData.add(new WorkoutDay("w4d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w4d6", ""  , 4200, 26, String.format(instructionsTemplate, "12", "3", "2")));
        workoutData.add(new WorkoutDay("w4d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        // The second format argument rises to 4: (7*(4+2)+10)*60 = 3120, while 2*7+2 stays at 16
        // because the fourth value depends only on the first argument.
        workoutData.add(new WorkoutDay("w5d1", ""  , 3120, 16, String.format(instructionsTemplate, "7", "4", "2")));
        workoutData.add(new WorkoutDay("w5d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w5d3", ""  , 3300, 20, String.format(instructionsTemplate, "9", "3", "2")));
        workoutData.add(new WorkoutDay("w5d4", weekText + "5", 2700, 16, String.format(instructionsTemplate,  "7", "3", "2")));
        workoutData.add(new WorkoutDay("w5d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w5d6", ""  , 5400, 34, String.format(instructionsTemplate, "16", "3", "2")));
        workoutData.add(new WorkoutDay("w5d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w6d1", ""  , 3120, 16, String.format(instructionsTemplate, "7", "4", "2")));
        workoutData.add(new WorkoutDay("w6d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w6d3", ""  , 3300, 20, String.format(instructionsTemplate, "9", "3", "2")));
        workoutData.add(new WorkoutDay("w6d4", weekText + "6", 2700, 16, String.format(instructionsTemplate,  "7", "3", "2")));
        workoutData.add(new WorkoutDay("w6d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w6d6", ""  , 6000, 38, String.format(instructionsTemplate, "18", "3", "2")));
        workoutData.add(new WorkoutDay("w6d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w7d1", ""  , 3300, 20, String.format(instructionsTemplate,  "9", "3", "2")));
        workoutData.add(new WorkoutDay("w7d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w7d3", ""  , 3120, 16, String.format(instructionsTemplate,  "7", "4", "2")));
        workoutData.add(new WorkoutDay("w7d4", weekText + "7", 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w7d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // Same first argument as w1d6, so the fourth value is again 22, but b = 4 gives
        // (10*6+10)*60 = 4200 instead of 3600.
        workoutData.add(new WorkoutDay("w7d6", ""  , 4200, 22, String.format(instructionsTemplate, "10", "4", "2")));
        workoutData.add(new WorkoutDay("w7d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w8d1", ""  , 3120, 16, String.format(instructionsTemplate,  "7", "4", "2")));
        workoutData.add(new WorkoutDay("w8d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // With 4 as the second argument: (8*(4+2)+10)*60 = 3480 and 2*8+2 =
        // 18.
        workoutData.add(new WorkoutDay("w8d3", ""  , 3480, 18, String.format(instructionsTemplate,  "8", "4", "2")));
        workoutData.add(new WorkoutDay("w8d4", weekText + "8", 3000, 18, String.format(instructionsTemplate,  "8", "3", "2")));
        workoutData.add(new WorkoutDay("w8d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (17*6+10)*60 = 6720 and 2*17+2 = 36.
        workoutData.add(new WorkoutDay("w8d6", ""  , 6720, 36, String.format(instructionsTemplate, "17", "4", "2")));
        workoutData.add(new WorkoutDay("w8d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w9d1", ""  , 3480, 18, String.format(instructionsTemplate,   "8", "4", "2")));
        workoutData.add(new WorkoutDay("w9d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w9d3", ""  , 3480, 18, String.format(instructionsTemplate,   "8", "4", "2")));
        workoutData.add(new WorkoutDay("w9d4", weekText + "9", 3300, 20, String.format(instructionsTemplate, "9", "3", "2")));
        workoutData.add(new WorkoutDay("w9d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (20*6+10)*60 = 7800 and 2*20+2 = 42.
        workoutData.add(new WorkoutDay("w9d6", ""  , 7800, 42, String.format(instructionsTemplate,  "20", "4", "2")));
        workoutData.add(new WorkoutDay("w9d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w10d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "4", "2")));
        workoutData.add(new WorkoutDay("w10d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w10d3", ""  , 3480, 18, String.format(instructionsTemplate, "8", "4", "2")));
        workoutData.add(new WorkoutDay("w10d4", weekText + "10", 3300, 20, String.format(instructionsTemplate, "9", "3", "2")));
        workoutData.add(new WorkoutDay("w10d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w10d6", ""  , 4200, 22, String.format(instructionsTemplate, "10", "4", "2")));
        workoutData.add(new WorkoutDay("w10d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w11d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "4", "2")));
        workoutData.add(new WorkoutDay("w11d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // The third argument drops to 1. Because only b+c enters the formula, (8,4,1) gives the
        // same 3000 and 18 as (8,3,2) in week 3.
        workoutData.add(new WorkoutDay("w11d3", ""  , 3000, 18, String.format(instructionsTemplate, "8", "4", "1")));
        // (10*(3+1)+10)*60 = 3000, the same third value as the row above, but 2*10+2 = 22 differs.
        workoutData.add(new WorkoutDay("w11d4", weekText + "11", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w11d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (23*5+10)*60 = 7500 and 2*23+2 = 48.
        workoutData.add(new WorkoutDay("w11d6", ""  , 7500, 48, String.format(instructionsTemplate, "23", "4", "1")));
        workoutData.add(new WorkoutDay("w11d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w12d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "4", "2")));
        workoutData.add(new WorkoutDay("w12d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w12d3", ""  , 3000, 18, String.format(instructionsTemplate, "8", "4", "1")));
        workoutData.add(new WorkoutDay("w12d4", weekText + "12", 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w12d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w12d6", ""  , 4800, 30, String.format(instructionsTemplate, "14", "4" , "1")));
        workoutData.add(new WorkoutDay("w12d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w13d1", ""  , 3600, 22, String.format(instructionsTemplate, "10", "4", "1")));
        workoutData.add(new WorkoutDay("w13d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w13d3", ""  , 3300, 20, String.format(instructionsTemplate,  "9", "4", "1")));
        workoutData.add(new WorkoutDay("w13d4", weekText + "13", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w13d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (32*5+10)*60 = 10200 and 2*32+2 = 66.
        workoutData.add(new WorkoutDay("w13d6", ""  , 10200, 66, String.format(instructionsTemplate,  "32", "4", "1")));
        workoutData.add(new WorkoutDay("w13d7", ""  , 0,    0,   context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w14d1", ""  , 3600, 22, String.format(instructionsTemplate, "10", "4", "1")));
        workoutData.add(new WorkoutDay("w14d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // b = 5 with c = 1 sums to 6, the same as (8,4,2), so the values again come to 3480 and
        // 18.
        workoutData.add(new WorkoutDay("w14d3", ""  , 3480, 18, String.format(instructionsTemplate,  "8", "5", "1")));
        workoutData.add(new WorkoutDay("w14d4", weekText + "14", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w14d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w14d6", ""  , 5280, 28, String.format(instructionsTemplate,  "13", "5", "1")));
        workoutData.add(new WorkoutDay("w14d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w15d1", ""  , 3600, 22, String.format(instructionsTemplate, "10", "4", "1")));
        workoutData.add(new WorkoutDay("w15d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w15d3", ""  , 3480, 18, String.format(instructionsTemplate,  "8", "5", "1")));
        workoutData.add(new WorkoutDay("w15d4", weekText + "15", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w15d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (36*5+10)*60 = 11400 and 2*36+2 = 74.
        workoutData.add(new WorkoutDay("w15d6", ""  , 11400, 74, String.format(instructionsTemplate, "36", "4", "1")));
        workoutData.add(new WorkoutDay("w15d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w16d1", ""  , 3600, 22, String.format(instructionsTemplate, "10", "4", "1")));
        workoutData.add(new WorkoutDay("w16d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w16d3", ""  , 3480, 18, String.format(instructionsTemplate,  "8", "5", "1")));
        workoutData.add(new WorkoutDay("w16d4", weekText + "16", 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w16d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w16d6", ""  , 5280, 28, String.format(instructionsTemplate, "13", "5", "1")));
        workoutData.add(new WorkoutDay("w16d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w17d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w17d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w17d3", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w17d4", weekText + "17", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w17d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (40*5+10)*60 = 12600 and 2*40+2 = 82.
        workoutData.add(new WorkoutDay("w17d6", ""  , 12600, 82, String.format(instructionsTemplate, "40", "4", "1")));
        workoutData.add(new WorkoutDay("w17d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w18d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w18d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w18d3", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w18d4", weekText + "18", 3000, 22, String.format(instructionsTemplate, "10", "3", "1")));
        workoutData.add(new WorkoutDay("w18d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w18d6", ""  , 6720, 36, String.format(instructionsTemplate, "17", "5", "1")));
        workoutData.add(new WorkoutDay("w18d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        workoutData.add(new WorkoutDay("w19d1", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w19d2", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        workoutData.add(new WorkoutDay("w19d3", ""  , 3480, 18, String.format(instructionsTemplate, "8", "5", "1")));
        workoutData.add(new WorkoutDay("w19d4", weekText + "19", 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w19d5", ""  , 2400, 3,  context.getString(R.string.instructions_cross_train)));
        // (10*(5+1)+10)*60 = 4200 and 22, identical to (10,4,2) in week 7.
        workoutData.add(new WorkoutDay("w19d6", ""  , 4200, 22, String.format(instructionsTemplate, "10", "5", "1")));
        workoutData.add(new WorkoutDay("w19d7", ""  , 0,    0,  context.getString(R.string.instructions_rest)));

        // Week 20 has no cross-train entries. Its rest entries fall on days 2, 4 and 6, and its
        // runs are shorter until day 7.
        workoutData.add(new WorkoutDay("w20d1", ""    , 2400, 14,    String.format(instructionsTemplate, "6", "4", "1")));
        workoutData.add(new WorkoutDay("w20d2", ""    , 0,    0,     context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w20d3", ""    , 2400, 14,    String.format(instructionsTemplate, "6", "4", "1")));
        workoutData.add(new WorkoutDay("w20d4", weekText + "20" , 0,    0,  context.getString(R.string.instructions_rest)));
        workoutData.add(new WorkoutDay("w20d5", ""    , 2100, 12,    String.format(instructionsTemplate, "5", "4", "1")));
        workoutData.add(new WorkoutDay("w20d6", ""    , 0,    0,  context.getString(R.string.instructions_rest)));
        // (52*5+10)*60 = 16200 and 2*52+2 = 106, the largest pair in the list, placed on day 7
        // where the other weeks rest.
        workoutData.add(new WorkoutDay("w20d7", ""    , 16200,106,   String.format(instructionsTemplate, "52", "4", "1")));

        // Returns 20*7 = 140 entries, so the entry for week N, day M sits at index (N-1)*7 +
        // (M-1).
        return workoutData;
    }
}
