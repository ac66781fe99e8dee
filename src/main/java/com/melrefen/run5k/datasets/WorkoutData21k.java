/*
 * Builds the 90-entry long-distance plan as WorkoutDay objects: twelve full weeks of seven days,
 * w1d1 to w12d7, then six days of week 13 ending at w13d6. Each row is one of three kinds: a
 * running day formatted from a three-value template, a cross-training day with a fixed string and
 * the integers 2400 and 3, or a rest day with a fixed string and both integers 0. All text comes
 * from the app's Resources through App.context. Only each week's fourth day carries a label, made
 * of the first letter of the localized week word and the week number.
 */
package com.melrefen.run5k.datasets;

import android.content.res.Resources;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.WorkoutDay;

public class WorkoutData21k {
    /**
     * App.context must be set before this runs, since every string read goes through it; each call
     * builds a new list, and the order of add calls is the list order, so inserting a row shifts
     * every later position.
     */
    public static List<WorkoutDay> getWorkoutData() {
        // Resources.getString yields the same localized text as the Context.getString calls in the
        // other plans.
        Resources resources = App.context.getResources();
        String instructions = resources.getString(R.string.instructions_21k_42k);
        String txt_week = resources.getString(R.string.txt_week);
        // Same one-character label prefix as the other plans; an empty resource string makes
        // substring throw.
        txt_week = txt_week.substring(0, 1); // Setting first char of a week ie "w"

        ArrayList<WorkoutDay> list = new ArrayList<>();
        // Running rows pass three values to the template; on every such row here the fourth
        // constructor argument equals twice the first value plus two, e.g. "7" gives 16 and "26"
        // gives 54.
        list.add(new WorkoutDay("w1d1", "", 2700, 16, String.format(instructions, "7", "3", "2")));
        // Cross-training rows skip String.format and pass 2400 and 3 in every case; they fall on
        // days 2 and 5 of each week, except w13d5, which is a rest day.
        list.add(new WorkoutDay("w1d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w1d3", "", 2700, 16, String.format(instructions, "7", "3", "2")));
        // Labels sit on day 4 here, not day 2 as in the shorter plans; from week 10 the label
        // gains a second digit.
        list.add(new WorkoutDay("w1d4", txt_week+"1", 2700, 16, String.format(instructions, "7", "3", "2")));
        list.add(new WorkoutDay("w1d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w1d6", "", 2400, 14, String.format(instructions, "6", "3", "2")));
        // Rest rows pass 0 for both integers with the fixed rest string; day 7 of weeks 1 to 12 is
        // rest, and w5d3, w9d3, w13d3 and w13d5 are the extra rest days.
        list.add(new WorkoutDay("w1d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w2d1", "", 2700, 16, String.format(instructions, "7", "3", "2")));
        list.add(new WorkoutDay("w2d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w2d3", "", 2700, 16, String.format(instructions, "7", "3", "2")));
        list.add(new WorkoutDay("w2d4", txt_week+"2", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w2d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w2d6", "", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w2d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w3d1", "", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w3d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w3d3", "", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w3d4", txt_week+"3", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w3d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w3d6", "", 3600, 22, String.format(instructions, "10", "3", "2")));
        list.add(new WorkoutDay("w3d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w4d1", "", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w4d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w4d3", "", 3000, 18, String.format(instructions, "8", "3", "2")));
        list.add(new WorkoutDay("w4d4", txt_week+"4", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w4d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w4d6", "", 4200, 26, String.format(instructions, "12", "3", "2")));
        list.add(new WorkoutDay("w4d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w5d1", "", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w5d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        // With day 3 as rest, week 5 has only three running days: d1, d4 and d6; week 9 repeats
        // this layout.
        list.add(new WorkoutDay("w5d3", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest
        // Third value "1" first appears here; days 1 and 3 keep "2" through week 9 and every
        // running row from week 10 passes "1", while from week 5 every running row passes "4" as
        // the second value.
        list.add(new WorkoutDay("w5d4", txt_week+"5", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w5d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w5d6", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w5d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w6d1", "", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w6d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w6d3", "", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w6d4", txt_week+"6", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w6d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w6d6", "", 4800, 30, String.format(instructions, "14", "4", "1")));
        list.add(new WorkoutDay("w6d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w7d1", "", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w7d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w7d3", "", 3120, 16, String.format(instructions, "7", "4", "2")));
        list.add(new WorkoutDay("w7d4", txt_week+"7", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w7d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w7d6", "", 5400, 34, String.format(instructions, "16", "4", "1")));
        list.add(new WorkoutDay("w7d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w8d1", "", 3480, 18, String.format(instructions, "8", "4", "2")));
        list.add(new WorkoutDay("w8d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w8d3", "", 3480, 18, String.format(instructions, "8", "4", "2")));
        list.add(new WorkoutDay("w8d4", txt_week+"8", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w8d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w8d6", "", 6000, 38, String.format(instructions, "18", "4", "1")));
        list.add(new WorkoutDay("w8d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w9d1", "", 3480, 18, String.format(instructions, "8", "4", "2")));
        list.add(new WorkoutDay("w9d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w9d3", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest
        list.add(new WorkoutDay("w9d4", txt_week+"9", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w9d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w9d6", "", 4200, 26, String.format(instructions, "12", "4", "1")));
        list.add(new WorkoutDay("w9d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w10d1", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w10d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w10d3", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w10d4", txt_week+"10", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w10d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        // Day-6 values go 4800, 5400 and 6000 over weeks 6 to 8, drop to 4200 in week 9, reach
        // 6600 here, then fall to 5400 and 4200 in weeks 11 and 12.
        list.add(new WorkoutDay("w10d6", "", 6600, 42, String.format(instructions, "20", "4", "1")));
        list.add(new WorkoutDay("w10d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w11d1", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w11d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w11d3", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w11d4", txt_week+"11", 3300, 20, String.format(instructions, "9", "4", "1")));
        list.add(new WorkoutDay("w11d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w11d6", "", 5400, 34, String.format(instructions, "16", "4", "1")));
        list.add(new WorkoutDay("w11d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w12d1", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w12d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w12d3", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        // The only labelled day in weeks 5 to 12 that does not pass "9", "4", "1" with 3300 and
        // 20.
        list.add(new WorkoutDay("w12d4", txt_week+"12", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w12d5", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w12d6", "", 4200, 26, String.format(instructions, "12", "4", "1")));
        list.add(new WorkoutDay("w12d7", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest

        list.add(new WorkoutDay("w13d1", "", 3000, 18, String.format(instructions, "8", "4", "1")));
        list.add(new WorkoutDay("w13d2", "", 2400, 3, resources.getString(R.string.instructions_cross_train)));
        list.add(new WorkoutDay("w13d3", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest
        // Week 13 has no day 7 and rests on days 3 and 5; its day 4 is the shortest labelled run
        // and day 6 holds the list's largest values, 8400 and 54.
        list.add(new WorkoutDay("w13d4", txt_week+"13", 2400, 14, String.format(instructions, "6", "4", "1")));
        list.add(new WorkoutDay("w13d5", "", 0, 0, resources.getString(R.string.instructions_rest))); //Rest
        list.add(new WorkoutDay("w13d6", "", 8400, 54, String.format(instructions, "26", "4", "1")));
        return list;
    }
}
