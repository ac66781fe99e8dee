/*
 * Builds the fixed 36-entry plan of three days a week for twelve weeks as WorkoutDay objects, in
 * order from w1d1 to w12d3, with text read from localized resources through App.context. Three
 * templates are filled by String.format: a two-value one for most days, a three-value one for w8d2
 * through w9d2, and a one-value one from w10d2 on. Only each week's second day gets a non-empty
 * label, made of the first letter of the localized week word and the week number.
 */
package com.melrefen.run5k.datasets;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.WorkoutDay;

public class WorkoutData10k {

    /**
     * Every call reads App.context, so that static must already be set, and allocates a new
     * ArrayList, so changing the returned list does not affect later calls; list position follows
     * the order of the add calls.
     */
    public static List<WorkoutDay> getWorkoutData() {
        String instructions = App.context.getString(R.string.instructions_10k);
        String w10d2 = App.context.getString(R.string.instructions_10k_w10d2);
        String w8d2 = App.context.getString(R.string.instructions_10k_w8d2);
        String txt_week = App.context.getString(R.string.txt_week);
        // Keeps one UTF-16 char, so the label letter follows the device language; an empty
        // resource string would make substring throw StringIndexOutOfBoundsException.
        txt_week = txt_week.substring(0, 1); // Setting first char of a week ie "w"

        ArrayList<WorkoutDay> list = new ArrayList<>();
        // After the id come a label, two integers and the instruction text; the two values go to
        // the template's format specifiers in order.
        list.add(new WorkoutDay("w1d1", "", 1920, 17, String.format(instructions, "1", "2")));
        list.add(new WorkoutDay("w1d2", txt_week + "1", 1560, 13, String.format(instructions, "1", "2")));
        list.add(new WorkoutDay("w1d3", "", 2280, 21, String.format(instructions, "1", "2")));
        list.add(new WorkoutDay("w2d1", "", 2160, 15, String.format(instructions, "2", "2")));
        list.add(new WorkoutDay("w2d2", txt_week + "2", 1920, 13, String.format(instructions, "2", "2")));
        list.add(new WorkoutDay("w2d3", "", 2400, 17, String.format(instructions, "2", "2")));
        list.add(new WorkoutDay("w3d1", "", 2280, 13, String.format(instructions, "3", "2")));
        list.add(new WorkoutDay("w3d2", txt_week + "3", 1980, 11, String.format(instructions, "3", "2")));
        list.add(new WorkoutDay("w3d3", "", 2580, 15, String.format(instructions, "3", "2")));
        // In weeks 4 to 7, day 2 passes "2" as the second value, while the other days of those
        // weeks pass "3".
        list.add(new WorkoutDay("w4d1", "", 2340, 9, String.format(instructions, "5", "3")));
        list.add(new WorkoutDay("w4d2", txt_week + "4", 1740, 7, String.format(instructions, "5", "2")));
        list.add(new WorkoutDay("w4d3", "", 2820, 11, String.format(instructions, "5", "3")));
        list.add(new WorkoutDay("w5d1", "", 2280, 13, String.format(instructions, "3", "2")));
        list.add(new WorkoutDay("w5d2", txt_week + "5", 1980, 11, String.format(instructions, "3", "2")));
        list.add(new WorkoutDay("w5d3", "", 2340, 9, String.format(instructions, "5", "3")));
        list.add(new WorkoutDay("w6d1", "", 2400, 7, String.format(instructions, "8", "3")));
        list.add(new WorkoutDay("w6d2", txt_week + "6", 2100, 7, String.format(instructions, "7", "2")));
        list.add(new WorkoutDay("w6d3", "", 2400, 7, String.format(instructions, "8", "3")));
        list.add(new WorkoutDay("w7d1", "", 2580, 7, String.format(instructions, "9", "3")));
        list.add(new WorkoutDay("w7d2", txt_week + "7", 2280, 7, String.format(instructions, "8", "2")));
        list.add(new WorkoutDay("w7d3", "", 2760, 7, String.format(instructions, "10", "3")));
        list.add(new WorkoutDay("w8d1", "", 2700, 5, String.format(instructions, "15", "5")));
        // String.format throws MissingFormatArgumentException when a template has more specifiers
        // than values and ignores surplus values, so each template must get its own count: three
        // here, reused for w8d3, w9d1 and w9d2.
        list.add(new WorkoutDay("w8d2", txt_week + "8", 2400, 5, String.format(w8d2, "15", "5", "10")));
        list.add(new WorkoutDay("w8d3", "", 3000, 5, String.format(w8d2, "20", "5", "15")));
        list.add(new WorkoutDay("w9d1", "", 2340, 5, String.format(w8d2, "10", "3", "16")));
        list.add(new WorkoutDay("w9d2", txt_week + "9", 2400, 5, String.format(w8d2, "15", "5", "10")));
        list.add(new WorkoutDay("w9d3", "", 2700, 5, String.format(instructions, "15", "5")));
        list.add(new WorkoutDay("w10d1", "", 3120, 5, String.format(instructions, "20", "2")));
        // From here to the end only this one-value template is used, each row passing a single
        // number such as "25".
        list.add(new WorkoutDay("w10d2", txt_week + "10", 2100, 3, String.format(w10d2, "25")));
        list.add(new WorkoutDay("w10d3", "", 3000, 3, String.format(w10d2, "40")));
        list.add(new WorkoutDay("w11d1", "", 3300, 3, String.format(w10d2, "45")));
        list.add(new WorkoutDay("w11d2", txt_week + "11", 2100, 3, String.format(w10d2, "25")));
        list.add(new WorkoutDay("w11d3", "", 3600, 3, String.format(w10d2, "50")));
        list.add(new WorkoutDay("w12d1", "", 3000, 3, String.format(w10d2, "40")));
        list.add(new WorkoutDay("w12d2", txt_week + "12", 2400, 3, String.format(w10d2, "30")));
        list.add(new WorkoutDay("w12d3", "", 4200, 3, String.format(w10d2, "60")));
        return list;
    }
}
