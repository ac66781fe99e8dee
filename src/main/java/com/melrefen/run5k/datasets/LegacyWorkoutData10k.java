/*
 * Lists the 18 sessions of the 10k plan as WorkoutDay entries in week and day order, with
 * localized instruction text built from App.context resources. The total and count on each entry
 * must match the interval list for the same id in LegacyTrainingData10k.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.WorkoutDay;

public class LegacyWorkoutData10k {

    public static List<WorkoutDay> getWorkoutData() {
        Context c = App.context;
        String instTemplate = c.getString(R.string.instructions_10k_legacy);
        // Keeps only the first character of the week word, so the resource must be non-empty or
        // substring throws StringIndexOutOfBoundsException.
        String week = c.getString(R.string.txt_week).substring(0,1);
        List<WorkoutDay> workouts = new ArrayList<>();
        // Only each week's day-two entry gets a label, the week character plus the week number,
        // while the others pass an empty string. The numbers are the summed interval lengths and
        // the interval count; for example, w1d1 has 3180 and 9.
        workouts.add(new WorkoutDay("w1d1","",3180,9, String.format(instTemplate, "10")));
        workouts.add(new WorkoutDay("w1d2", week+"1",3180,9, String.format(instTemplate, "10")));
        workouts.add(new WorkoutDay("w1d3","",3180,9, String.format(instTemplate, "10")));
        workouts.add(new WorkoutDay("w2d1","",3420,7, String.format(instTemplate, "15")));
        workouts.add(new WorkoutDay("w2d2", week+"2",3420,7, String.format(instTemplate, "15")));
        workouts.add(new WorkoutDay("w2d3","",3420,7, String.format(instTemplate, "15")));
        workouts.add(new WorkoutDay("w3d1","",3780,7, String.format(instTemplate, "17")));
        workouts.add(new WorkoutDay("w3d2", week+"3",3780,7, String.format(instTemplate, "17")));
        workouts.add(new WorkoutDay("w3d3","",3780,7, String.format(instTemplate, "17")));
        workouts.add(new WorkoutDay("w4d1","",3960,7, String.format(instTemplate, "18")));
        workouts.add(new WorkoutDay("w4d2", week+"4",3960,7, String.format(instTemplate, "18")));
        workouts.add(new WorkoutDay("w4d3","",3960,7, String.format(instTemplate, "18")));
        workouts.add(new WorkoutDay("w5d1","",3300,5, String.format(instTemplate, "22")));
        workouts.add(new WorkoutDay("w5d2", week+"5",3660,5, String.format(instTemplate, "25")));
        // The format argument equals the day's jog length divided by 60; for example, "30" goes
        // with the 1800 jogs of w5d3.
        workouts.add(new WorkoutDay("w5d3","",4260,5, String.format(instTemplate, "30")));
        // Week six uses a fixed instruction string with no format argument.
        workouts.add(new WorkoutDay("w6d1","",4200,3, c.getString(R.string.instructions_10k_w6_legacy)));
        workouts.add(new WorkoutDay("w6d2", week+"6",4200,3, c.getString(R.string.instructions_10k_w6_legacy)));
        workouts.add(new WorkoutDay("w6d3","",4200,3, c.getString(R.string.instructions_10k_w6_legacy)));
        return workouts;
    }
}
