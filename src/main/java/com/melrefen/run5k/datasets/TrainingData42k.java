/*
 * Builds fixed, ordered lists of TrainingInterval objects, one static method per wXdY name, with X
 * from 1 to 20 and Y from 1 to 7. Each call allocates a new ArrayList, appends entries in play
 * order and returns it. Three shapes recur: a single all-zero "Rest" entry with a null voice
 * string; a three-entry warm up, cross train and cool down list; and a warm up, then jogging and
 * walking entries that alternate through a loop, then a closing walk and a cool down. In every
 * list each entry's second value repeats the previous entry's first value, and its third value
 * repeats the next entry's first value, with 0 at both ends. Voice text comes from
 * Context.getString on App.instance at call time, so it follows the configuration active when the
 * method runs.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.TrainingInterval;

/**
 * Has no fields and is used only through static calls. Methods are ordered by their names as text,
 * so the w10 to w19 methods come before w1, and w20 sits between w1 and w2. For the interval shape
 * with n loop passes, walk value W and jog value J, the list holds 2n+4 entries and its first
 * values add up to 600 + (n+1)×(W+J).
 */
public class TrainingData42k {


    /**
     * Builds 18 entries: warm up, one jog, 7 walk-and-jog pairs from the loop, a closing walk,
     * then cool down, which gives 8 jogs carrying 240 with voice_run_4m and 8 walks carrying 120
     * with voice_walk_2m. First values: 300 + 240 + 7×(120+240) + 120 + 300 = 3480.
     */
    public static List<TrainingInterval> getTrainingData_w10d1() {
        // App.instance is read once per call; if it is null, the first getString call below throws
        // NullPointerException and no list is returned.
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        // Nothing precedes the first entry, so its second value is 0; its third value, 240,
        // repeats the first value of the jog that follows.
        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        // Second value 300 copies the warm up's first value, and third value 120 copies the walk
        // the loop adds next. Changing any entry's first value means updating the matching values
        // in both neighbours.
        list.add(new TrainingInterval(240, 300, 120, "Jogging", context.getString(R.string.voice_run_4m)));

        // Each pass appends a walk and then a jog, so 7 passes add 14 entries; with the jog above,
        // the jogs lead the walks by one until the closing walk evens the count.
        for(int i = 0; i < 7; i++) {
            // Inside the loop a walk always sits between two jogs, so its second and third values
            // are both 240.
            list.add(new TrainingInterval(120, 240, 240,  "Walking", context.getString(R.string.voice_walk_2m)));
            // A jog here is followed by either the next loop walk or the closing walk, and both
            // carry 120, so its third value is 120 on every pass, including the last one.
            list.add(new TrainingInterval(240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        // Its third value is 300 because the cool down follows. The label has a leading space, so
        // an equality test against "Walking" does not match this entry, although it does match the
        // loop walks.
        list.add(new TrainingInterval(120, 240, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        // Nothing follows the last entry, so its third value is 0; its second value, 120, repeats
        // the closing walk's first value.
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        // A new list is built on every call, so a caller can change the returned list without
        // affecting what later calls return.
        return list;
    }

    /**
     * Builds the three-entry shape: first values 300, 1800 and 300, which add up to 2400, with
     * three getString calls and no loop.
     */
    public static List<TrainingInterval> getTrainingData_w10d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        // The third value 1800 mirrors the cross-train entry's first value, following the
        // neighbour rule used in every list here.
        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        // Both the second and third values are 300, copied from the warm up before and the cool
        // down after.
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Produces the same 18 entries as getTrainingData_w10d1: 8 jogs of 240 and 8 walks of 120,
     * with first values adding up to 3480. The two lists are built separately, so editing one
     * method leaves the other unchanged.
     */
    public static List<TrainingInterval> getTrainingData_w10d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 120, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval(120, 240, 240,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(120, 240, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Pairs jogs of 180, using voice_run_3m, with walks of 120 over 8 loop passes: 9 jogs and 9
     * walks between warm up and cool down, 20 entries in all, with first values of 600 +
     * 9×(120+180) = 3300.
     */
    public static List<TrainingInterval> getTrainingData_w10d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        // The warm up's third value is 180 here, not 240, because the jog that follows carries
        // 180.
        list.add(new TrainingInterval(300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        // Eight passes add 16 entries; raising the bound by one adds one walk and one jog and 300
        // to the first-value total.
        for(int i = 0; i < 8; i++) {
            list.add(new TrainingInterval(120, 180, 180,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval(120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same three entries as the other cross-train lists: first values 300, 1800 and 300, a total
     * of 2400, with each middle value copied from its neighbours.
     */
    public static List<TrainingInterval> getTrainingData_w10d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300,  "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes give 10 jogs of 240 and 10 walks of 120, 22 entries in all, with first values of
     * 600 + 10×360 = 4200, the largest total among the w10 methods.
     */
    public static List<TrainingInterval> getTrainingData_w10d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 120, "Jogging", context.getString(R.string.voice_run_4m)));

        // The loop bound is the only difference from getTrainingData_w10d1; 9 instead of 7 adds
        // four entries and 720 to the total.
        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(120, 240, 240,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(120, 240, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Returns one entry whose three values are all 0 and whose voice string is null, so any code
     * that reads or speaks that string must allow null. No getString call is made, so a null
     * App.instance does not make this method throw.
     */
    public static List<TrainingInterval> getTrainingData_w10d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Same layout as getTrainingData_w10d1: 18 entries, with 240 jogs and 120 walks alternating
     * after the warm up, and first values adding up to 3480.
     */
    public static List<TrainingInterval> getTrainingData_w11d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 120, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval(120, 240, 240,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(120, 240, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries: warm up, cross train, cool down. The middle entry is the only one with a
     * first value of 1800 and the only one carrying voice_cross_train.
     */
    public static List<TrainingInterval> getTrainingData_w11d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Switches the walks to 60 with voice_walk_60s while keeping jogs of 240. Seven passes give 18
     * entries, and the first values add up to 600 + 8×(60+240) = 3000.
     */
    public static List<TrainingInterval> getTrainingData_w11d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        // With 60 as the walk value, the first jog's third value drops to 60 to match the walk
        // that follows, while its first value and voice_run_4m stay as before.
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            // voice_walk_60s goes with the first value 60 here; every walk in this method keeps
            // that pairing, the closing one included.
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        // The closing walk keeps 60 with voice_walk_60s; its second value, 240, comes from the
        // last jog and its third value, 300, from the cool down.
        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Walks of 60 paired with jogs of 180 using voice_run_3m. Nine passes give 10 of each, 22
     * entries in all, with first values of 600 + 10×240 = 3000.
     */
    public static List<TrainingInterval> getTrainingData_w11d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 60, "Jogging", context.getString(R.string.voice_run_3m)));

        // Nine passes, the same count used by the other 60/180 lists such as getTrainingData_w13d4
        // and getTrainingData_w18d4.
        for(int i =0; i < 9; i++) {
            list.add(new TrainingInterval(60, 180, 180,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(180, 60, 60, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval(60, 180, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list again: three entries, three getString calls, first values 300, 1800 and
     * 300, which add up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w11d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Longest list among the w11 methods: 22 passes of a 60 walk and a 240 jog give 23 jogs and 23
     * walks, 48 entries in all, with first values of 600 + 23×300 = 7500.
     */
    public static List<TrainingInterval> getTrainingData_w11d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        // The bound of 22 accounts for 44 of the 48 entries; the other four are the fixed entries
        // around the loop.
        for(int i = 0; i < 22; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single rest entry with zeros for all three values and a null voice string; nothing is
     * resolved through the Context.
     */
    public static List<TrainingInterval> getTrainingData_w11d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Repeats the getTrainingData_w10d1 entries: 7 passes of a 120 walk and a 240 jog, 18 entries
     * in all, with a first-value total of 3480.
     */
    public static List<TrainingInterval> getTrainingData_w12d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 120, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval(120, 240, 240,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(120, 240, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down, with 1800 as the middle first value and 300 on either side,
     * 2400 in total.
     */
    public static List<TrainingInterval> getTrainingData_w12d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w11d3: walks of 60, jogs of 240, 7 passes, 18 entries, and
     * first values adding up to 3000.
     */
    public static List<TrainingInterval> getTrainingData_w12d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list on the d4 slot; together with getTrainingData_w12d7, this gives the w12 methods
     * two single-entry rest lists.
     */
    public static List<TrainingInterval> getTrainingData_w12d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Three-entry cross-train list; only the middle entry's first value differs from the 300 at
     * each end, and the total is 2400.
     */
    public static List<TrainingInterval> getTrainingData_w12d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Thirteen passes of a 60 walk and a 240 jog: 14 jogs, 14 walks, 30 entries in all, with first
     * values of 600 + 14×300 = 4800.
     */
    public static List<TrainingInterval> getTrainingData_w12d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 13; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * One all-zero entry labelled "Rest" with a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w12d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Nine passes with walks of 60 and jogs of 240: 22 entries in all, with first values of 600 +
     * 10×300 = 3600.
     */
    public static List<TrainingInterval> getTrainingData_w13d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list with its usual values: 300, 1800 and 300 as first values, each middle value
     * linked to its neighbours.
     */
    public static List<TrainingInterval> getTrainingData_w13d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d3 slot: one entry, all three values 0, and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w13d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Jogs of 180 with voice_run_3m, walks of 60 with voice_walk_60s, 9 passes: 22 entries in all,
     * with a first-value total of 3000.
     */
    public static List<TrainingInterval> getTrainingData_w13d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 60, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(60, 180, 180,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(180, 60, 60, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval(60, 180, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down; three getString calls, and the first values add up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w13d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Thirty-one passes of a 60 walk and a 240 jog produce 66 entries, with first values of 600 +
     * 32×300 = 10200.
     */
    public static List<TrainingInterval> getTrainingData_w13d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        // 31 passes append 62 entries; each extra pass adds 60 + 240 = 300 to the first-value
        // total.
        for(int i = 0; i < 31; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Returns the single-entry rest list: zeros and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w13d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Nine passes of a 60 walk and a 240 jog: 22 entries in all, with first values adding up to
     * 3600, the same as getTrainingData_w13d1.
     */
    public static List<TrainingInterval> getTrainingData_w14d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60,"Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(60, 240, 240, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Standard three-entry list: warm up of 300, cross train of 1800, cool down of 300.
     */
    public static List<TrainingInterval> getTrainingData_w14d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * First list with jogs of 300 using voice_run_5m, paired with walks of 60. Seven passes give
     * 18 entries, with first values of 600 + 8×(60+300) = 3480.
     */
    public static List<TrainingInterval> getTrainingData_w14d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        // The warm up's third value is 300 because the jog that follows also carries 300.
        list.add(new TrainingInterval(300, 0, 300,"Warm up",context.getString(R.string.voice_warmup)));
        // Both the first and second values are 300: this jog's own value and the warm up's value
        // happen to match.
        list.add(new TrainingInterval(300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        //Main set
        for(int i = 0; i < 7; i++) {
            // This walk sits between two 300 jogs, so its second and third values are both 300.
            list.add(new TrainingInterval(60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(300, 60, 60, "Jogging",context.getString(R.string.voice_run_5m) ));
        }

        // The second value, 300 from the last jog, and the third value, 300 from the cool down,
        // coincide here.
        list.add(new TrainingInterval(60, 300, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Jogs of 180 and walks of 60 over 9 passes: 22 entries in all, with first values adding up to
     * 3000.
     */
    public static List<TrainingInterval> getTrainingData_w14d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 60, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i =0; i < 9; i++) {
            list.add(new TrainingInterval( 60, 180, 180, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(180, 60, 60, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 60, 180, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries whose first values are 300, 1800 and 300, a total of 2400.
     */
    public static List<TrainingInterval> getTrainingData_w14d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Twelve passes of a 60 walk and a 300 jog: 13 of each, 28 entries in all, with first values
     * of 600 + 13×360 = 5280.
     */
    public static List<TrainingInterval> getTrainingData_w14d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 300, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(300, 300, 60, "Jogging", context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 12; i++) {
            list.add(new TrainingInterval( 60, 300, 300,"Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60,"Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300," Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * One rest entry with all values 0 and no voice string, since null is passed.
     */
    public static List<TrainingInterval> getTrainingData_w14d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Walks of 60 and jogs of 240 over 9 passes: 22 entries in all, with a first-value total of
     * 3600.
     */
    public static List<TrainingInterval> getTrainingData_w15d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60,"Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(60, 240, 240,"Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60,  0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list; the cool down's second value, 1800, copies the cross-train entry before
     * it.
     */
    public static List<TrainingInterval> getTrainingData_w15d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,"Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800,  0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w14d3: 300 jogs with voice_run_5m, 60 walks, 7 passes, 18
     * entries, and 3480 in total.
     */
    public static List<TrainingInterval> getTrainingData_w15d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 300,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300,"Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300," Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes of a 60 walk and a 180 jog: 22 entries in all, with a first-value total of 3000.
     */
    public static List<TrainingInterval> getTrainingData_w15d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180,"Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 60, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval( 60, 180, 180, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 180, 60, 60,"Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 60, 180, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries; the warm up's third value, 1800, matches the next entry's first value.
     */
    public static List<TrainingInterval> getTrainingData_w15d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300,"Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Thirty-five passes of a 60 walk and a 240 jog: 36 of each, 74 entries in all, with first
     * values of 600 + 36×300 = 11400.
     */
    public static List<TrainingInterval> getTrainingData_w15d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 240,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging",context.getString(R.string.voice_run_4m)));

        // 35 passes append 70 entries, so this list holds 74 TrainingInterval objects and makes 74
        // getString calls.
        for(int i = 0; i < 35; i++) {
            list.add(new TrainingInterval( 60, 240, 240, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single all-zero rest entry with a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w15d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Nine passes with walks of 60 and jogs of 240: 22 entries in all, with first values adding up
     * to 3600.
     */
    public static List<TrainingInterval> getTrainingData_w16d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval(60, 240, 240,  "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval(300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down, with first values adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w16d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Jogs of 300 and walks of 60 over 7 passes: 18 entries in all, with first values adding up to
     * 3480.
     */
    public static List<TrainingInterval> getTrainingData_w16d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 300,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60,"Jogging", context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging", context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list on the d4 slot: one entry, all three values 0, and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w16d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Three-entry list; each entry makes one getString call for its voice text.
     */
    public static List<TrainingInterval> getTrainingData_w16d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Twelve passes of a 60 walk and a 300 jog: 28 entries in all, with first values of 5280, the
     * same as getTrainingData_w14d6.
     */
    public static List<TrainingInterval> getTrainingData_w16d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 300,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 12; i++) {
            list.add(new TrainingInterval( 60, 300, 300,"Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging", context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300," Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * One rest entry; no voice text is resolved.
     */
    public static List<TrainingInterval> getTrainingData_w16d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Seven passes of a 60 walk and a 300 jog: 8 jogs and 8 walks, 18 entries in all, with a
     * first-value total of 3480.
     */
    public static List<TrainingInterval> getTrainingData_w17d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 300, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i =0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300,"Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging", context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list: the first values are 300, 1800 and 300, and the third values are 1800, 300
     * and 0.
     */
    public static List<TrainingInterval> getTrainingData_w17d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w17d1: 18 entries with 300 jogs and 60 walks, and 3480 in
     * total.
     */
    public static List<TrainingInterval> getTrainingData_w17d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  300, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60,"Jogging", context.getString(R.string.voice_run_5m)));

        //Main set
        for(int i =0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging", context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Jogs of 180 with voice_run_3m and walks of 60 over 9 passes: 22 entries in all, with a
     * first-value total of 3000.
     */
    public static List<TrainingInterval> getTrainingData_w17d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 60, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval( 60, 180, 180,"Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 180, 60, 60,"Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 60, 180, 300,  " Walking",  context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries adding up to 2400 across their first values.
     */
    public static List<TrainingInterval> getTrainingData_w17d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300,"Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Thirty-nine passes of a 60 walk and a 240 jog: 40 of each, 82 entries in all, with first
     * values of 600 + 40×300 = 12600.
     */
    public static List<TrainingInterval> getTrainingData_w17d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 240,    "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        // Each of the 39 passes adds a 60 walk and a 240 jog; removing one pass drops two entries
        // and 300 from the total.
        for(int i = 0; i < 39; i++) {
            list.add(new TrainingInterval( 60, 240, 240, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300, " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single rest entry with zeros and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w17d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Jogs of 300 and walks of 60 over 7 passes: 18 entries in all, with a first-value total of
     * 3480.
     */
    public static List<TrainingInterval> getTrainingData_w18d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  300,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging", context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60,  "Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list; the cross-train entry's second and third values, both 300, copy its two
     * neighbours.
     */
    public static List<TrainingInterval> getTrainingData_w18d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300,"Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Seven passes of a 60 walk and a 300 jog: 18 entries in all, with first values of 3480.
     */
    public static List<TrainingInterval> getTrainingData_w18d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  300, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60,"Jogging",context.getString(R.string.voice_run_5m)));

        for(int i =0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60,"Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes with walks of 60 and jogs of 180: 22 entries in all, with a first-value total of
     * 3000.
     */
    public static List<TrainingInterval> getTrainingData_w18d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 60,  "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval( 60, 180, 180, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 180, 60, 60,  "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 60, 180, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up of 300, cross train of 1800, cool down of 300: three entries adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w18d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Sixteen passes of a 60 walk and a 300 jog: 17 of each, 36 entries in all, with first values
     * of 600 + 17×360 = 6720.
     */
    public static List<TrainingInterval> getTrainingData_w18d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 300,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60,  "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 16; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60, "Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300," Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list: one entry with zeros and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w18d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Jogs of 300 and walks of 60 over 7 passes: 18 entries in all, with 3480 as the first-value
     * total.
     */
    public static List<TrainingInterval> getTrainingData_w19d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 300,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300,"Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval(300, 60, 60, "Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries; only the middle one uses voice_cross_train.
     */
    public static List<TrainingInterval> getTrainingData_w19d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w19d1: 18 entries adding up to 3480.
     */
    public static List<TrainingInterval> getTrainingData_w19d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  300, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60, "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 60, 300, 300, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60,"Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d4 slot; getTrainingData_w19d7 is also a rest list.
     */
    public static List<TrainingInterval> getTrainingData_w19d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Cross-train list with first values 300, 1800 and 300.
     */
    public static List<TrainingInterval> getTrainingData_w19d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300,"Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes of a 60 walk and a 300 jog: 10 of each, 22 entries in all, with first values of
     * 600 + 10×360 = 4200.
     */
    public static List<TrainingInterval> getTrainingData_w19d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 300,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 300, 300, 60,  "Jogging",context.getString(R.string.voice_run_5m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval( 60, 300, 300,  "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 300, 60, 60,   "Jogging",context.getString(R.string.voice_run_5m)));
        }

        list.add(new TrainingInterval( 60, 300, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single rest entry; all values are 0 and the voice string is null.
     */
    public static List<TrainingInterval> getTrainingData_w19d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Walks of 120 with voice_walk_2m and jogs of 180 with voice_run_3m over 6 passes: 7 of each,
     * 16 entries in all, with first values of 600 + 7×300 = 2700.
     */
    public static List<TrainingInterval> getTrainingData_w1d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,  180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval(120, 180, 180, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval(120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down, with first values adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w1d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800, "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800,  0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w1d1: 16 entries with 120 walks and 180 jogs, and 2700 in
     * total.
     */
    public static List<TrainingInterval> getTrainingData_w1d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300, " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list on the d4 slot: one zero-valued entry with a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w1d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Three-entry list; the warm up's second value and the cool down's third value are 0 because
     * they sit at the ends.
     */
    public static List<TrainingInterval> getTrainingData_w1d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes of a 120 walk and a 180 jog: 10 of each, 22 entries in all, with first values of
     * 600 + 10×300 = 3600.
     */
    public static List<TrainingInterval> getTrainingData_w1d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i =0; i < 9; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * One rest entry with zeros and no voice text.
     */
    public static List<TrainingInterval> getTrainingData_w1d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0, "Rest", null));

        return list;
    }

    /**
     * Five passes of a 60 walk and a 240 jog: 14 entries in all, with first values of 600 + 6×300
     * = 2400, the same total as a cross-train list but spread over 14 entries instead of 3.
     */
    public static List<TrainingInterval> getTrainingData_w20d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging", context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 5; i++) {
            list.add(new TrainingInterval( 60, 240, 240, "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300, " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d2 slot; the methods for w20 have no cross-train list.
     */
    public static List<TrainingInterval> getTrainingData_w20d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Same entries as getTrainingData_w20d1: 14 entries adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w20d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i =0; i < 5; i++) {
            list.add(new TrainingInterval( 60, 240, 240,  "Walking",context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d4 slot: one all-zero entry with a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w20d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Four passes, the smallest bound in this class: 5 jogs of 240 and 5 walks of 60, 12 entries
     * in all, with first values of 600 + 5×300 = 2100, the lowest non-zero total here.
     */
    public static List<TrainingInterval> getTrainingData_w20d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 4; i++) {
            list.add(new TrainingInterval( 60, 240, 240, "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300,  " Walking", context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d6 slot; for the w20 methods d2, d4 and d6 are all rest lists.
     */
    public static List<TrainingInterval> getTrainingData_w20d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * The only d7 method that is not a rest list. Fifty-one passes give 52 jogs of 240 and 52
     * walks of 60, 106 entries in all, with first values of 600 + 52×300 = 16200, the largest list
     * and total in this class.
     */
    public static List<TrainingInterval> getTrainingData_w20d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 60, "Jogging",context.getString(R.string.voice_run_4m)));

        // 51 passes append 102 entries, so this method makes 106 getString calls, more than any
        // other method here.
        for(int i = 0; i < 51; i++) {
            list.add(new TrainingInterval( 60, 240, 240, "Walking", context.getString(R.string.voice_walk_60s)));
            list.add(new TrainingInterval( 240, 60, 60, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 60, 240, 300,  " Walking",context.getString(R.string.voice_walk_60s)));
        list.add(new TrainingInterval( 300, 60, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Six passes of a 120 walk and a 180 jog: 16 entries in all, with first values adding up to
     * 2700.
     */
    public static List<TrainingInterval> getTrainingData_w2d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list: 300, 1800 and 300, a total of 2400.
     */
    public static List<TrainingInterval> getTrainingData_w2d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w2d1: 16 entries adding up to 2700.
     */
    public static List<TrainingInterval> getTrainingData_w2d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list with one all-zero entry.
     */
    public static List<TrainingInterval> getTrainingData_w2d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Three entries; the cross train's first value, 1800, is six times the 300 on either side.
     */
    public static List<TrainingInterval> getTrainingData_w2d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Eleven passes of a 120 walk and a 180 jog: 12 of each, 26 entries in all, with first values
     * of 600 + 12×300 = 4200.
     */
    public static List<TrainingInterval> getTrainingData_w2d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i =0; i < 11; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300, " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * One rest entry whose voice string is null.
     */
    public static List<TrainingInterval> getTrainingData_w2d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0, "Rest", null));

        return list;
    }

    /**
     * Walks of 120 and jogs of 180 over 6 passes: 16 entries in all, with 2700 in total.
     */
    public static List<TrainingInterval> getTrainingData_w3d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  180, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down; three entries and three getString calls.
     */
    public static List<TrainingInterval> getTrainingData_w3d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Seven passes of a 120 walk and a 180 jog: 18 entries in all, with first values of 600 +
     * 8×300 = 3000.
     */
    public static List<TrainingInterval> getTrainingData_w3d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  180, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d4 slot: zeros and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w3d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Cross-train list with first values adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w3d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300,  "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Thirteen passes of a 120 walk and a 180 jog: 14 of each, 30 entries in all, with first
     * values of 600 + 14×300 = 4800.
     */
    public static List<TrainingInterval> getTrainingData_w3d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 13; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list: a single entry with three zeros.
     */
    public static List<TrainingInterval> getTrainingData_w3d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Walks of 120 and jogs of 180 over 7 passes: 18 entries in all, with a first-value total of
     * 3000.
     */
    public static List<TrainingInterval> getTrainingData_w4d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries with first values of 300, 1800 and 300.
     */
    public static List<TrainingInterval> getTrainingData_w4d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w4d1: 18 entries adding up to 3000.
     */
    public static List<TrainingInterval> getTrainingData_w4d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * An interval list on a d4 slot, where many other weeks have rest: 6 passes of a 120 walk and
     * a 180 jog, 16 entries in all, with a first-value total of 2700.
     */
    public static List<TrainingInterval> getTrainingData_w4d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120,  "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120,  "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list; the cool down's first value, 300, matches the cross train's third value.
     */
    public static List<TrainingInterval> getTrainingData_w4d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300,1800,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Eleven passes with 120 walks and 180 jogs: 26 entries in all, with first values adding up to
     * 4200.
     */
    public static List<TrainingInterval> getTrainingData_w4d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,  180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 11; i++) {
            list.add(new TrainingInterval(120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval(120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single all-zero rest entry with a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w4d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,   "Rest", null));

        return list;
    }

    /**
     * Jogs of 240 with voice_run_4m and walks of 120 over 6 passes: 7 of each, 16 entries in all,
     * with first values of 600 + 7×360 = 3120.
     */
    public static List<TrainingInterval> getTrainingData_w5d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down, with a total of 2400.
     */
    public static List<TrainingInterval> getTrainingData_w5d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Eight passes of a 120 walk and a 180 jog: 9 of each, 20 entries in all, with first values of
     * 600 + 9×300 = 3300.
     */
    public static List<TrainingInterval> getTrainingData_w5d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 8; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Six passes with 120 walks and 180 jogs: 16 entries in all, with a first-value total of 2700.
     */
    public static List<TrainingInterval> getTrainingData_w5d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120,  "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three-entry cross-train list; the middle entry's neighbours both carry 300.
     */
    public static List<TrainingInterval> getTrainingData_w5d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Fifteen passes of a 120 walk and a 180 jog: 16 of each, 34 entries in all, with first values
     * of 600 + 16×300 = 5400.
     */
    public static List<TrainingInterval> getTrainingData_w5d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 180,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(180, 300, 120,  "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i =0; i < 15; i++) {
            list.add(new TrainingInterval(120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval(180, 120, 120,"Jogging",context.getString(R.string.voice_run_3m) ));
        }

        list.add(new TrainingInterval(120, 180, 300, " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval(300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }


    /**
     * One rest entry; zeros for all three values.
     */
    public static List<TrainingInterval> getTrainingData_w5d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Same layout as getTrainingData_w5d1: 240 jogs, 120 walks, 6 passes, 16 entries, and 3120 in
     * total.
     */
    public static List<TrainingInterval> getTrainingData_w6d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 240, 240,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120,  "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list with first values of 300, 1800 and 300.
     */
    public static List<TrainingInterval> getTrainingData_w6d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800,300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Eight passes of a 120 walk and a 180 jog: 20 entries in all, with a first-value total of
     * 3300.
     */
    public static List<TrainingInterval> getTrainingData_w6d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120,"Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 8; i++) {
            list.add(new TrainingInterval( 120, 180, 180,"Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Six passes with 120 walks and 180 jogs: 16 entries in all, adding up to 2700.
     */
    public static List<TrainingInterval> getTrainingData_w6d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,   "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120,  "Jogging", context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging", context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries, 2400 in total, with one getString call each.
     */
    public static List<TrainingInterval> getTrainingData_w6d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,1800,  "Warm up", context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train", context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300,1800,  0, "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Seventeen passes of a 120 walk and a 180 jog: 18 of each, 38 entries in all, with first
     * values of 600 + 18×300 = 6000.
     */
    public static List<TrainingInterval> getTrainingData_w6d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120,  "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0 ; i < 17; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list: one entry, zero values, and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w6d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 0, 0, 0, "Rest", null));

        return list;
    }

    /**
     * Jogs of 180 and walks of 120 over 8 passes: 20 entries in all, with first values adding up
     * to 3300.
     */
    public static List<TrainingInterval> getTrainingData_w7d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,180,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i =0; i < 8; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down, adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w7d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval(300, 1800,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Jogs of 240 and walks of 120 over 6 passes: 16 entries in all, with a first-value total of
     * 3120.
     */
    public static List<TrainingInterval> getTrainingData_w7d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest on the d4 slot; getTrainingData_w7d7 is a rest list too.
     */
    public static List<TrainingInterval> getTrainingData_w7d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 0, 0,  0, "Rest", null));

        return list;
    }

    /**
     * Cross-train list: three entries with first values of 300, 1800 and 300.
     */
    public static List<TrainingInterval> getTrainingData_w7d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,   1800, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300,  300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nine passes of a 120 walk and a 240 jog: 10 of each, 22 entries in all, with first values of
     * 600 + 10×360 = 4200.
     */
    public static List<TrainingInterval> getTrainingData_w7d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 9; i++) {
            list.add(new TrainingInterval( 120, 240, 240,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Single rest entry with no voice text.
     */
    public static List<TrainingInterval> getTrainingData_w7d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 0, 0,  0, "Rest", null));

        return list;
    }

    /**
     * Six passes with 240 jogs and 120 walks: 16 entries in all, adding up to 3120.
     */
    public static List<TrainingInterval> getTrainingData_w8d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 6; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging", context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,"Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three entries; the warm up leads into the 1800 cross train and then the 300 cool down.
     */
    public static List<TrainingInterval> getTrainingData_w8d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0, 1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300,  "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Seven passes of a 120 walk and a 240 jog: 18 entries in all, with first values of 600 +
     * 8×360 = 3480.
     */
    public static List<TrainingInterval> getTrainingData_w8d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120,  "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Seven passes with 120 walks and 180 jogs: 18 entries in all, with a first-value total of
     * 3000.
     */
    public static List<TrainingInterval> getTrainingData_w8d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  180, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120,  "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180,  300, " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Cross-train list with first values adding up to 2400.
     */
    public static List<TrainingInterval> getTrainingData_w8d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval(1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Sixteen passes of a 120 walk and a 240 jog: 17 of each, 36 entries in all, with first values
     * of 600 + 17×360 = 6720.
     */
    public static List<TrainingInterval> getTrainingData_w8d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  240, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120,  "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 16; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking", context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120,  "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300,  120, 0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list with one all-zero entry and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w8d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

    /**
     * Seven passes with 240 jogs and 120 walks: 18 entries in all, adding up to 3480.
     */
    public static List<TrainingInterval> getTrainingData_w9d1() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,   "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Warm up, cross train, cool down; three getString calls and 2400 in total.
     */
    public static List<TrainingInterval> getTrainingData_w9d2() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800,  0,  "Cool down", context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Same entries as getTrainingData_w9d1: 18 entries with a first-value total of 3480.
     */
    public static List<TrainingInterval> getTrainingData_w9d3() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 7; i++) {
            list.add(new TrainingInterval( 120, 240, 240,  "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval(120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Eight passes of a 120 walk and a 180 jog: 20 entries in all, with first values adding up to
     * 3300.
     */
    public static List<TrainingInterval> getTrainingData_w9d4() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0,  180, "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 180, 300, 120, "Jogging",context.getString(R.string.voice_run_3m)));

        for(int i = 0; i < 8; i++) {
            list.add(new TrainingInterval( 120, 180, 180, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 180, 120, 120, "Jogging",context.getString(R.string.voice_run_3m)));
        }

        list.add(new TrainingInterval( 120, 180, 300,  " Walking", context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120,  0,  "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Three-entry cross-train list with first values of 300, 1800 and 300.
     */
    public static List<TrainingInterval> getTrainingData_w9d5() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(300, 0, 1800,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 1800, 300, 300, "Cross train",context.getString(R.string.voice_cross_train)));

        list.add(new TrainingInterval( 300, 1800, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Nineteen passes of a 120 walk and a 240 jog: 20 of each, 42 entries in all, with first
     * values of 600 + 20×360 = 7800, the largest total among the methods with 120 walks.
     */
    public static List<TrainingInterval> getTrainingData_w9d6() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval( 300, 0,  240,  "Warm up",context.getString(R.string.voice_warmup)));
        list.add(new TrainingInterval( 240, 300, 120, "Jogging",context.getString(R.string.voice_run_4m)));

        for(int i = 0; i < 19; i++) {
            list.add(new TrainingInterval( 120, 240, 240, "Walking",context.getString(R.string.voice_walk_2m)));
            list.add(new TrainingInterval( 240, 120, 120, "Jogging",context.getString(R.string.voice_run_4m)));
        }

        list.add(new TrainingInterval( 120, 240, 300,  " Walking",context.getString(R.string.voice_walk_2m)));
        list.add(new TrainingInterval( 300, 120, 0, "Cool down",context.getString(R.string.voice_cooldown)));

        return list;
    }

    /**
     * Rest list: one entry with all three values 0 and a null voice string.
     */
    public static List<TrainingInterval> getTrainingData_w9d7() {
        Context context = App.instance;
        List<TrainingInterval> list = new ArrayList<>();

        list.add(new TrainingInterval(0, 0,  0,  "Rest", null));

        return list;
    }

}
