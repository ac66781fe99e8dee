/*
 * Builds one fixed interval plan per week-and-day method name, w1d1 through w9d3, each returned as
 * a new list of TrainingInterval objects in the order they are added. Every list opens with a
 * "Warm up" entry and ends with a "Cool down" entry, and both always have a first argument of 300.
 * Between them, the earlier plans alternate "Walking" and "Jogging" entries, while w5d3, w6d3 and
 * every later plan have a single jog. Each entry's last argument is the text of a voice_ string
 * resource, read through the shared App.context, so that field must hold a usable Context before
 * any method here is called. The three numeric arguments tie each entry to its neighbours, so an
 * entry cannot be resized or moved on its own.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.TrainingInterval;

/**
 * The class keeps no state of its own. Each method reads App.context again and allocates a new
 * ArrayList and new TrainingInterval objects, so a caller can change a returned list without
 * affecting later calls. In every method shown, an entry's second argument equals the first
 * argument of the entry before it, or 0 for the warm-up. Its third argument equals the first
 * argument of the entry after it, or 0 for the cool-down. Changing one entry's first argument
 * therefore means editing both of its neighbours as well.
 */
public class TrainingData5k {
    /**
     * Builds 17 entries: a warm-up, then eight jogs of 60 alternating with seven walks of 90, then
     * a cool-down. The first arguments sum to 300 + 8×60 + 7×90 + 300 = 1710.
     */
    public static List<TrainingInterval> getTrainingData_w1d1() {
        // If App.context is null, the first getString call below throws a NullPointerException and
        // no list is returned.
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        // The second argument is 0 because no entry comes before the warm-up, and the third is 60,
        // the length of the jog that follows.
        trainingData.add(new TrainingInterval(300, 0, 60,
                "Warm up", context.getString(R.string.voice_warmup)));

        // This jog sits outside the loop because its second argument, 300, points back to the
        // warm-up rather than to a walk of 90.
        trainingData.add(new TrainingInterval(60, 300, 90,
                "Jogging", context.getString(R.string.voice_run_60s)));

        // Each pass appends a walk and then a jog, so six passes add 12 entries. Inside the run,
        // both neighbours of every walk are 60 and both neighbours of every jog are 90, which lets
        // one pair of calls serve every pass.
        for (int i = 0; i <6; i++) {
            trainingData.add(new TrainingInterval(90, 60, 60,
                    "Walking", context.getString(R.string.voice_walk_90s)));
            trainingData.add(new TrainingInterval(60, 90, 90,
                    "Jogging", context.getString(R.string.voice_run_60s)));
        }

        // This seventh walk follows the loop's last jog and comes before the final jog, so its
        // neighbours are still 60 on both sides.
        trainingData.add(new TrainingInterval(90, 60, 60,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // The final jog stays outside the loop because its third argument, 300, is the cool-down's
        // length rather than a walk's. Its label " Jogging" begins with a space, so an exact
        // comparison with "Jogging" does not match it. Every method in the class gives its last
        // jog this spaced label.
        trainingData.add(new TrainingInterval(60, 90, 300,
                " Jogging", context.getString(R.string.voice_run_60s)));

        // The third argument is 0 because nothing follows the cool-down, and the second is 60 to
        // match the final jog.
        trainingData.add(new TrainingInterval(300, 60, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Produces the same 17 entries and values as getTrainingData_w1d1, written out separately. A
     * change to any of the three w1 methods has to be repeated in the other two for them to stay
     * alike.
     */
    public static List<TrainingInterval> getTrainingData_w1d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 60,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(60, 300, 90,
                "Jogging", context.getString(R.string.voice_run_60s)));

        // As in w1d1, n passes give 2n + 5 entries in total; here six passes give 17.
        for (int i = 0; i <6; i++) {
            trainingData.add(new TrainingInterval(90, 60, 60,
                    "Walking", context.getString(R.string.voice_walk_90s)));
            trainingData.add(new TrainingInterval(60, 90, 90,
                    "Jogging", context.getString(R.string.voice_run_60s)));
        }

        trainingData.add(new TrainingInterval(90, 60, 60,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // This is the last jog, so it points forward to the cool-down's 300 and carries the spaced
        // label.
        trainingData.add(new TrainingInterval(60, 90, 300,
                " Jogging", context.getString(R.string.voice_run_60s)));

        trainingData.add(new TrainingInterval(300, 60, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;

    }

    /**
     * Builds the same list as getTrainingData_w1d1, with a total of 1710.
     */
    public static List<TrainingInterval> getTrainingData_w1d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 60,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(60, 300, 90,
                "Jogging", context.getString(R.string.voice_run_60s)));

        // Each pass adds a walk of 90 and a jog of 60, both flanked by the other length.
        for (int i = 0; i <6; i++) {
            trainingData.add(new TrainingInterval(90, 60, 60,
                    "Walking", context.getString(R.string.voice_walk_90s)));
            trainingData.add(new TrainingInterval(60, 90, 90,
                    "Jogging", context.getString(R.string.voice_run_60s)));
        }

        trainingData.add(new TrainingInterval(90, 60, 60,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(60, 90, 300,
                " Jogging", context.getString(R.string.voice_run_60s)));

        // The second argument, 60, must track the final jog's first argument above.
        trainingData.add(new TrainingInterval(300, 60, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds 13 entries: a warm-up, six jogs of 90 alternating with five walks of 120, and a
     * cool-down. The total is 300 + 540 + 600 + 300 = 1740.
     */
    public static List<TrainingInterval> getTrainingData_w2d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        // The third argument, 90, is the first jog's length. Changing that jog means editing this
        // value too.
        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(90, 300, 120,
                "Jogging", context.getString(R.string.voice_run_90s)));

        // Four passes add eight entries. Together with the walk and jog after the loop and the jog
        // before it, that gives five walks of 120 and six jogs of 90.
        for (int i = 0; i <4; i++) {
            trainingData.add(new TrainingInterval(120, 90, 90,
                    "Walking", context.getString(R.string.voice_walk_2m)));
            trainingData.add(new TrainingInterval(90, 120, 120,
                    "Jogging", context.getString(R.string.voice_run_90s)));
        }

        trainingData.add(new TrainingInterval(120, 90, 90,
                "Walking", context.getString(R.string.voice_walk_2m)));

        // The final jog keeps its third argument at 300 for the cool-down, which is why it is not
        // produced by the loop.
        trainingData.add(new TrainingInterval(90, 120, 300,
                " Jogging", context.getString(R.string.voice_run_90s)));

        // The second argument is 90, the final jog's length.
        trainingData.add(new TrainingInterval(300, 90, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same 13 entries as getTrainingData_w2d1.
     */
    public static List<TrainingInterval> getTrainingData_w2d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(90, 300, 120,
                "Jogging", context.getString(R.string.voice_run_90s)));

        // Within the loop, each walk of 120 has 90 on both sides and each jog of 90 has 120 on
        // both sides.
        for (int i = 0; i <4; i++) {
            trainingData.add(new TrainingInterval(120, 90, 90,
                    "Walking", context.getString(R.string.voice_walk_2m)));
            trainingData.add(new TrainingInterval(90, 120, 120,
                    "Jogging", context.getString(R.string.voice_run_90s)));
        }

        trainingData.add(new TrainingInterval(120, 90, 90,
                "Walking", context.getString(R.string.voice_walk_2m)));

        trainingData.add(new TrainingInterval(90, 120, 300,
                " Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(300, 90, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w2d1, with a total of 1740.
     */
    public static List<TrainingInterval> getTrainingData_w2d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(90, 300, 120,
                "Jogging", context.getString(R.string.voice_run_90s)));

        // Using four passes here, as in w2d1 and w2d2, keeps the three w2 plans alike.
        for (int i = 0; i <4; i++) {
            trainingData.add(new TrainingInterval(120, 90, 90,
                    "Walking", context.getString(R.string.voice_walk_2m)));
            trainingData.add(new TrainingInterval(90, 120, 120,
                    "Jogging", context.getString(R.string.voice_run_90s)));
        }

        trainingData.add(new TrainingInterval(120, 90, 90,
                "Walking", context.getString(R.string.voice_walk_2m)));

        trainingData.add(new TrainingInterval(90, 120, 300,
                " Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(300, 90, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds nine entries without a loop, because the middle lengths go jog 90, walk 90, jog 180,
     * walk 180, jog 90, walk 90, jog 180, and no single repeated pair produces that. The total is
     * 300 + 540 + 360 + 300 = 1500.
     */
    public static List<TrainingInterval> getTrainingData_w3d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        // A jog of 90 between the warm-up of 300 and a walk of 90.
        trainingData.add(new TrainingInterval(90, 300, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // A jog of 180 whose neighbours are the walk of 90 before it and the walk of 180 after it.
        trainingData.add(new TrainingInterval(180, 90, 180,
                "Jogging", context.getString(R.string.voice_run_3m)));

        // A walk of 180 flanked by jogs of 180 and 90.
        trainingData.add(new TrainingInterval(180, 180, 90,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(90, 180, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // The final jog is 180 and points forward to the cool-down's 300.
        trainingData.add(new TrainingInterval(180, 90, 300,
                " Jogging", context.getString(R.string.voice_run_3m)));

        // The second argument, 180, matches the final jog.
        trainingData.add(new TrainingInterval(300, 180, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same nine entries as getTrainingData_w3d1.
     */
    public static List<TrainingInterval> getTrainingData_w3d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(90, 300, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(180, 90, 180,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(180, 180, 90,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(90, 180, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(180, 90, 300,
                " Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(300, 180, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w3d1, with a total of 1500.
     */
    public static List<TrainingInterval> getTrainingData_w3d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 90,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(90, 300, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(180, 90, 180,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(180, 180, 90,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(90, 180, 90,
                "Jogging", context.getString(R.string.voice_run_90s)));

        trainingData.add(new TrainingInterval(90, 90, 180,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(180, 90, 300,
                " Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(300, 180, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds nine entries: jogs of 180, 300, 180 and 300 separated by walks of 90, 150 and 90. The
     * total is 300 + 960 + 330 + 300 = 1890.
     */
    public static List<TrainingInterval> getTrainingData_w4d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 180,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(180, 300, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // A jog of 300 whose neighbours are the walk of 90 before it and the walk of 150 after it.
        trainingData.add(new TrainingInterval(300, 90, 150,
                "Jogging", context.getString(R.string.voice_run_5m)));

        // The walk of 150 is the only middle entry of this length. It sits between jogs of 300 and
        // 180.
        trainingData.add(new TrainingInterval(150, 300, 180,
                "Walking", context.getString(R.string.voice_walk_2_5m)));

        trainingData.add(new TrainingInterval(180, 150, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        // The final jog and the cool-down are both 300, so this entry's third argument and the
        // cool-down's second argument both read 300.
        trainingData.add(new TrainingInterval(300, 90, 300,
                " Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(300, 300, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same nine entries as getTrainingData_w4d1.
     */
    public static List<TrainingInterval> getTrainingData_w4d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 180,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(180, 300, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(300, 90, 150,
                "Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(150, 300, 180,
                "Walking", context.getString(R.string.voice_walk_2_5m)));

        trainingData.add(new TrainingInterval(180, 150, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(300, 90, 300,
                " Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(300, 300, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w4d1, with a total of 1890.
     */
    public static List<TrainingInterval> getTrainingData_w4d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 180,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(180, 300, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(300, 90, 150,
                "Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(150, 300, 180,
                "Walking", context.getString(R.string.voice_walk_2_5m)));

        trainingData.add(new TrainingInterval(180, 150, 90,
                "Jogging", context.getString(R.string.voice_run_3m)));

        trainingData.add(new TrainingInterval(90, 180, 300,
                "Walking", context.getString(R.string.voice_walk_90s)));

        trainingData.add(new TrainingInterval(300, 90, 300,
                " Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(300, 300, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds seven entries: three jogs of 300 separated by two walks of 180. The total is 300 +
     * 900 + 360 + 300 = 1860.
     */
    public static List<TrainingInterval> getTrainingData_w5d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        // The third argument is 300 because the first jog matches the warm-up's length.
        trainingData.add(new TrainingInterval(300, 0, 300,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(300, 300, 180,
                "Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(180, 300, 300,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(300, 180, 180,
                "Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(180, 300, 300,
                "Walking", context.getString(R.string.voice_walk_3m)));

        // The last of the three jogs of 300. Its neighbours are the walk of 180 and the cool-down
        // of 300.
        trainingData.add(new TrainingInterval(300, 180, 300,
                " Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(300, 300, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds five entries: two jogs of 480 around one walk of 300. The total is 300 + 960 + 300 +
     * 300 = 1860, the same as w5d1 with fewer entries.
     */
    public static List<TrainingInterval> getTrainingData_w5d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 480,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(480, 300, 300,
                "Jogging", context.getString(R.string.voice_run_8m)));

        // A walk of 300 with a jog of 480 on each side.
        trainingData.add(new TrainingInterval(300, 480, 480,
                "Walking", context.getString(R.string.voice_walk_5m)));

        trainingData.add(new TrainingInterval(480, 300, 300,
                " Jogging", context.getString(R.string.voice_run_8m)));

        trainingData.add(new TrainingInterval(300, 480, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the first of the three-entry plans: a warm-up, one jog and a cool-down. The jog's
     * length of 1200 also appears as the warm-up's third argument and the cool-down's second, so
     * changing it takes three edits. The total is 1800.
     */
    public static List<TrainingInterval> getTrainingData_w5d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1200,
                "Warm up", context.getString(R.string.voice_warmup)));

        // As both the only jog and the last one, this entry carries the spaced label.
        trainingData.add(new TrainingInterval(1200, 300, 300,
                " Jogging", context.getString(R.string.voice_run_20m)));

        trainingData.add(new TrainingInterval(300, 1200, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds seven entries: jogs of 300, 480 and 300 separated by two walks of 180. The total is
     * 300 + 1080 + 360 + 300 = 2040.
     */
    public static List<TrainingInterval> getTrainingData_w6d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 300,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(300, 300, 180,
                "Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(180, 300, 480,
                "Walking", context.getString(R.string.voice_walk_3m)));

        // The longest jog in this plan, 480, sits between two walks of 180.
        trainingData.add(new TrainingInterval(480, 180, 180,
                "Jogging", context.getString(R.string.voice_run_8m)));

        trainingData.add(new TrainingInterval(180, 480, 300,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(300, 180, 300,
                " Jogging", context.getString(R.string.voice_run_5m)));

        trainingData.add(new TrainingInterval(300, 300, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds five entries: two jogs of 600 around a walk of 180. The total is 300 + 1200 + 180 +
     * 300 = 1980.
     */
    public static List<TrainingInterval> getTrainingData_w6d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 600,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(600, 300, 180,
                "Jogging", context.getString(R.string.voice_run_10m)));

        // A walk of 180 with a jog of 600 on each side.
        trainingData.add(new TrainingInterval(180, 600, 600,
                "Walking", context.getString(R.string.voice_walk_3m)));

        trainingData.add(new TrainingInterval(600, 180, 300,
                " Jogging", context.getString(R.string.voice_run_10m)));

        trainingData.add(new TrainingInterval(300, 600, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds three entries around a single jog of 1320, for a total of 1920.
     */
    public static List<TrainingInterval> getTrainingData_w6d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1320,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1320, 300, 300,
                " Jogging", context.getString(R.string.voice_run_22m)));

        trainingData.add(new TrainingInterval(300, 1320, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds three entries around a single jog of 1500, for a total of 2100.
     */
    public static List<TrainingInterval> getTrainingData_w7d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1500,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1500, 300, 300,
                " Jogging", context.getString(R.string.voice_run_25m)));

        trainingData.add(new TrainingInterval(300, 1500, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same three entries as getTrainingData_w7d1.
     */
    public static List<TrainingInterval> getTrainingData_w7d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1500,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1500, 300, 300,
                " Jogging", context.getString(R.string.voice_run_25m)));

        trainingData.add(new TrainingInterval(300, 1500, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w7d1, with a total of 2100.
     */
    public static List<TrainingInterval> getTrainingData_w7d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1500,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1500, 300, 300,
                " Jogging", context.getString(R.string.voice_run_25m)));

        trainingData.add(new TrainingInterval(300, 1500, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds three entries around a single jog of 1680, for a total of 2280.
     */
    public static List<TrainingInterval> getTrainingData_w8d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1680,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1680, 300, 300,
                " Jogging", context.getString(R.string.voice_run_28m)));

        trainingData.add(new TrainingInterval(300, 1680, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same three entries as getTrainingData_w8d1.
     */
    public static List<TrainingInterval> getTrainingData_w8d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1680,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1680, 300, 300,
                " Jogging", context.getString(R.string.voice_run_28m)));

        trainingData.add(new TrainingInterval(300, 1680, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w8d1, with a total of 2280.
     */
    public static List<TrainingInterval> getTrainingData_w8d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1680,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1680, 300, 300,
                " Jogging", context.getString(R.string.voice_run_28m)));

        trainingData.add(new TrainingInterval(300, 1680, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds three entries around a single jog of 1800, for a total of 2400, the largest sum in
     * the class.
     */
    public static List<TrainingInterval> getTrainingData_w9d1() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1800,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1800, 300, 300,
                " Jogging", context.getString(R.string.voice_run_30m)));

        trainingData.add(new TrainingInterval(300, 1800, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same three entries as getTrainingData_w9d1.
     */
    public static List<TrainingInterval> getTrainingData_w9d2() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1800,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1800, 300, 300,
                " Jogging", context.getString(R.string.voice_run_30m)));

        trainingData.add(new TrainingInterval(300, 1800, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }

    /**
     * Builds the same list as getTrainingData_w9d1, with a total of 2400.
     */
    public static List<TrainingInterval> getTrainingData_w9d3() {
        Context context = App.context;
        List<TrainingInterval> trainingData = new ArrayList<>();

        trainingData.add(new TrainingInterval(300, 0, 1800,
                "Warm up", context.getString(R.string.voice_warmup)));

        trainingData.add(new TrainingInterval(1800, 300, 300,
                " Jogging", context.getString(R.string.voice_run_30m)));

        // The second argument, 1800, must stay equal to the jog's first argument above.
        trainingData.add(new TrainingInterval(300, 1800, 0,
                "Cool down", context.getString(R.string.voice_cooldown)));

        return trainingData;
    }


}
