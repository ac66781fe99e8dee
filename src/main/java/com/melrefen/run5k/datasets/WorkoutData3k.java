/*
 * Builds the 18-entry plan of three days a week for six weeks as WorkoutDay objects, w1d1 to w6d3,
 * with text from localized resources read through App.context. Several one-value templates are
 * filled by String.format, while w1d1, w1d2, w1d3, w2d1, w6d1 and w6d2 use fixed strings. Only day
 * 2 of each week gets a label, the first letter of the localized week word plus the week number.
 */
package com.melrefen.run5k.datasets;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.WorkoutDay;

public class WorkoutData3k {
    public static List<WorkoutDay> getWorkoutData() {
        String instructions = App.context.getString(R.string.instructions_3k_d3);
        String instructionsW2d2 = App.context.getString(R.string.instructions_3k_w2d2);
        String instructionsW3d2 = App.context.getString(R.string.instructions_3k_w3d2);
        String instructionsW4d1 = App.context.getString(R.string.instructions_3k_w4d1);
        String txt_week = App.context.getString(R.string.txt_week);
        // Same one-character prefix as the other plans; needs a non-empty string.
        txt_week = txt_week.substring(0, 1); // Setting first char of a week ie "w"

        ArrayList<WorkoutDay> list = new ArrayList<>();
        // Fixed strings are shared: instructions_3k_w1 on w1d1 and w1d2, instructions_3k_w1d3 on
        // w1d3 and w2d1.
        list.add(new WorkoutDay("w1d1", "", 1140, 11, App.context.getString(R.string.instructions_3k_w1)));
        list.add(new WorkoutDay("w1d2", txt_week  +"1", 1260, 13, App.context.getString(R.string.instructions_3k_w1)));
        list.add(new WorkoutDay("w1d3", "", 1410, 11, App.context.getString(R.string.instructions_3k_w1d3)));
        list.add(new WorkoutDay("w2d1", "", 1590, 13, App.context.getString(R.string.instructions_3k_w1d3)));
        list.add(new WorkoutDay("w2d2", txt_week +"2", 1440, 11, String.format(instructionsW2d2, "2")));
        // Day 3 of weeks 2 to 6 uses the d3 template with values 10, 12, 14, 18 and 20, and 3 as
        // the fourth argument.
        list.add(new WorkoutDay("w2d3", "", 1200, 3, String.format(instructions, "10")));
        list.add(new WorkoutDay("w3d1", "", 1500, 9, String.format(instructionsW2d2, "3")));
        list.add(new WorkoutDay("w3d2", txt_week +"3", 1440, 5, String.format(instructionsW3d2, "6")));
        list.add(new WorkoutDay("w3d3", "", 1320, 3, String.format(instructions, "12")));
        // Templates recur with new values: w2d2's on w3d1, w3d2's on day 2 of weeks 3 to 5, w4d1's
        // on day 1 of weeks 4 and 5.
        list.add(new WorkoutDay("w4d1", "", 1500, 7, String.format(instructionsW4d1, "4")));
        list.add(new WorkoutDay("w4d2", txt_week +"4", 1560, 5, String.format(instructionsW3d2, "7")));
        list.add(new WorkoutDay("w4d3", "", 1440, 3, String.format(instructions, "14")));
        list.add(new WorkoutDay("w5d1", "", 1680, 7, String.format(instructionsW4d1, "5")));
        list.add(new WorkoutDay("w5d2", txt_week +"5", 1800, 5, String.format(instructionsW3d2, "9")));
        list.add(new WorkoutDay("w5d3", "", 1680, 3, String.format(instructions, "18")));
        list.add(new WorkoutDay("w6d1", "", 1800, 5, App.context.getString(R.string.instructions_3k_w6d1)));
        list.add(new WorkoutDay("w6d2", txt_week +"6", 1200, 3, App.context.getString(R.string.instructions_3k_w6d2)));
        list.add(new WorkoutDay("w6d3", "", 1800, 3, String.format(instructions, "20")));
        return list;
    }
}
