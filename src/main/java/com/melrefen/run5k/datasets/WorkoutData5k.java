/*
 * Builds, on each call, a 9-week list of WorkoutDay entries, three per week, with ids of the form
 * wNdM and instruction text read from string resources of the application context. Each week or
 * single day points at its own instruction resource, and the numeric pair for each entry is
 * written out directly rather than computed. Only the second entry of each week carries a label,
 * made from the first letter of the localized week word and the week number.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import workout.WorkoutDay;

public class WorkoutData5k {

    public static List<WorkoutDay> getWorkoutData () {

        // The context is read from a static field of App; every getString below fails with a
        // NullPointerException if it is still null.
        Context context = App.context;

        // substring(0, 1) throws StringIndexOutOfBoundsException if the week resource is empty.
        String weekText = context.getString(R.string.txt_week).substring(0, 1);

        List<WorkoutDay> workoutData = new ArrayList<>();
        // In most weeks all three days share one instruction resource and one value pair, so
        // changing a week means editing three rows.
        workoutData.add(new WorkoutDay("w1d1", "" , 1710, 17, context.getString(R.string.instructions_5k_w1)));
        workoutData.add(new WorkoutDay("w1d2", weekText + "1" , 1710, 17, context.getString(R.string.instructions_5k_w1)));
        workoutData.add(new WorkoutDay("w1d3", "" , 1710, 17, context.getString(R.string.instructions_5k_w1)));

        workoutData.add(new WorkoutDay("w2d1", "" ,1740, 13, context.getString(R.string.instructions_5k_w2)));
        workoutData.add(new WorkoutDay("w2d2", weekText + "2" ,1740, 13, context.getString(R.string.instructions_5k_w2)));
        workoutData.add(new WorkoutDay("w2d3", "" ,1740, 13, context.getString(R.string.instructions_5k_w2)));

        workoutData.add(new WorkoutDay("w3d1", "" ,1500, 9, context.getString(R.string.instructions_5k_w3)));
        workoutData.add(new WorkoutDay("w3d2", weekText + "3" ,1500, 9, context.getString(R.string.instructions_5k_w3)));
        workoutData.add(new WorkoutDay("w3d3", "" ,1500, 9, context.getString(R.string.instructions_5k_w3)));

        workoutData.add(new WorkoutDay("w4d1", "" ,1890, 9, context.getString(R.string.instructions_5k_w4)));
        workoutData.add(new WorkoutDay("w4d2", weekText + "4" ,1890, 9, context.getString(R.string.instructions_5k_w4)));
        workoutData.add(new WorkoutDay("w4d3", "" ,1890, 9, context.getString(R.string.instructions_5k_w4)));

        // Weeks 5 and 6 instead use one resource per day, and their values differ from day to day.
        workoutData.add(new WorkoutDay("w5d1", "" ,1860, 7, context.getString(R.string.instructions_5k_w5d1)));
        workoutData.add(new WorkoutDay("w5d2", weekText + "5" ,1860, 5, context.getString(R.string.instructions_5k_w5d2)));
        workoutData.add(new WorkoutDay("w5d3", "" ,1800, 3,  context.getString(R.string.instructions_5k_w5d3)));

        workoutData.add(new WorkoutDay("w6d1", "" ,2040, 7, context.getString(R.string.instructions_5k_w6d1)));
        workoutData.add(new WorkoutDay("w6d2", weekText + "6" ,1980, 5, context.getString(R.string.instructions_5k_w6d2)));
        workoutData.add(new WorkoutDay("w6d3", "" ,1920, 3, context.getString(R.string.instructions_5k_w6d3)));

        workoutData.add(new WorkoutDay("w7d1", "" ,2100, 3, context.getString(R.string.instructions_5k_w7)));
        workoutData.add(new WorkoutDay("w7d2", weekText + "7" ,2100, 3, context.getString(R.string.instructions_5k_w7)));
        workoutData.add(new WorkoutDay("w7d3", "" ,2100, 3, context.getString(R.string.instructions_5k_w7)));

        workoutData.add(new WorkoutDay("w8d1", "" ,2280, 3, context.getString(R.string.instructions_5k_w8)));
        workoutData.add(new WorkoutDay("w8d2", weekText + "8" ,2280, 3, context.getString(R.string.instructions_5k_w8)));
        workoutData.add(new WorkoutDay("w8d3", "" ,2280, 3, context.getString(R.string.instructions_5k_w8)));

        workoutData.add(new WorkoutDay("w9d1", "" ,2400, 3, context.getString(R.string.instructions_5k_w9)));
        workoutData.add(new WorkoutDay("w9d2", weekText + "9" ,2400, 3, context.getString(R.string.instructions_5k_w9)));
        workoutData.add(new WorkoutDay("w9d3", "" ,2400, 3, context.getString(R.string.instructions_5k_w9)));

        // Returns 9*3 = 27 entries, so the entry for week N, day M sits at index (N-1)*3 + (M-1).
        return workoutData;
    }
}
