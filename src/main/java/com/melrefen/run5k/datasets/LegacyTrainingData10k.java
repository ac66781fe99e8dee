/*
 * Builds the interval sequence for each of the 18 sessions of a 10k plan, six weeks of three days,
 * with one static method per session. Each method reads App.context, resolves its voice prompts
 * through getString, and returns a new ArrayList of TrainingInterval objects in the order they are
 * added. Every list opens with a 300 warm-up and closes with a 300 cool-down, with jogging blocks
 * between them separated by 60 walks. The first constructor argument is the block length, and 600
 * sits beside the 10-minute run prompt. The second argument repeats the previous block's length,
 * or 0 for the warm-up.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import model.TrainingInterval;

/**
 * Holds no state of its own. For each session, the sum of the first constructor arguments and the
 * number of entries must equal the total and count that LegacyWorkoutData10k gives under the same
 * wNdM id.
 */
public class LegacyTrainingData10k {

    /**
     * Nine blocks: a warm-up and a 600 jog, then two walk/jog pairs from the loop, one more pair
     * written out, and the cool-down. The lengths add to 300+600+3×(60+600)+300 = 3180, the total
     * given for w1d1.
     */
    public static List<TrainingInterval> getTrainingData_w1d1() {
        // App.context must already be set; if it is null, the first getString call throws
        // NullPointerException.
        Context c = App.context;
        // A new list is built on every call, so a caller may change it without affecting later
        // results.
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,600,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(600,300,60,"Jogging", c.getString(R.string.voice_run_10m)));
        // Runs exactly twice; with the pair added after the loop, this gives three walks and four
        // jogs in all.
        for(int i=0; i < 2; i++) {
            data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
            data.add(new TrainingInterval(600,60,60, "Jogging", c.getString(R.string.voice_run_10m)));
        }
        // This third walk/jog pair sits outside the loop, so changing the loop bound alone moves
        // the count away from 9 and the total away from 3180, both hard-coded in
        // LegacyWorkoutData10k.
        data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(600,60,60, " Jogging", c.getString(R.string.voice_run_10m)));

        // The second value, 600, repeats the length of the jog just before the cool-down.
        data.add(new TrainingInterval(300,600,0,"Cool down", c.getString(R.string.voice_cooldown)));

        return data;
    }

    /**
     * Same nine blocks and 3180 total as w1d1; the three week-one days differ only in the method
     * name.
     */
    public static List<TrainingInterval> getTrainingData_w1d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,600,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(600,300,60,"Jogging", c.getString(R.string.voice_run_10m)));
        for(int i=0; i < 2; i++) {
            data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
            data.add(new TrainingInterval(600,60,60, "Jogging", c.getString(R.string.voice_run_10m)));
        }
        data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(600,60,60, " Jogging", c.getString(R.string.voice_run_10m)));

        // The cool-down again takes 600 from the last jog, keeping the previous-length chain
        // intact.
        data.add(new TrainingInterval(300,600,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Identical to w1d1 and w1d2, so an edit to one week-one day has to be copied to the other two
     * to keep them equal.
     */
    public static List<TrainingInterval> getTrainingData_w1d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,600,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(600,300,60,"Jogging", c.getString(R.string.voice_run_10m)));
        for(int i=0; i < 2; i++) {
            data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
            data.add(new TrainingInterval(600,60,60, "Jogging", c.getString(R.string.voice_run_10m)));
        }
        data.add(new TrainingInterval(60,600,600, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(600,60,60, " Jogging", c.getString(R.string.voice_run_10m)));

        data.add(new TrainingInterval(300,600,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Seven blocks with no loop: three 900 jogs split by two 60 walks between the warm-up and the
     * cool-down. The lengths add to 300+3×900+2×60+300 = 3420.
     */
    public static List<TrainingInterval> getTrainingData_w2d1() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        // The warm-up's third value, 900, equals the length of the first jog here.
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        // voice_run_15m is paired with 900, as voice_run_10m is paired with 600 in week one, so
        // the prompt tracks the block length.
        data.add(new TrainingInterval(900,300,60,"Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,60, "Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,300, " Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same seven blocks and 3420 total as w2d1.
     */
    public static List<TrainingInterval> getTrainingData_w2d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(900,300,60,"Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,60, "Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,300, " Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same as w2d1 and w2d2; the count of 7 in LegacyWorkoutData10k depends on all three keeping
     * this shape.
     */
    public static List<TrainingInterval> getTrainingData_w2d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(900,300,60,"Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,60, "Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(60,900,900, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(900,60,300, " Jogging", c.getString(R.string.voice_run_15m)));
        data.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Week-two shape with 1020 jogs: 300+3×1020+2×60+300 = 3780 over seven blocks.
     */
    public static List<TrainingInterval> getTrainingData_w3d1() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        // The second value, 300, is the warm-up's length, the block directly before this one.
        data.add(new TrainingInterval(1020,300,60,"Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,60, "Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,300, " Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(300,1020,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same seven blocks and 3780 total as w3d1.
     */
    public static List<TrainingInterval> getTrainingData_w3d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1020,300,60,"Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,60, "Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,300, " Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(300,1020,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same as the other week-three days.
     */
    public static List<TrainingInterval> getTrainingData_w3d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1020,300,60,"Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,60, "Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(60,1020,1020, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1020,60,300, " Jogging", c.getString(R.string.voice_run_17m)));
        data.add(new TrainingInterval(300,1020,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Week-two shape with 1080 jogs: 300+3×1080+2×60+300 = 3960 over seven blocks.
     */
    public static List<TrainingInterval> getTrainingData_w4d1() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        // voice_run_18m goes with 1080, as the 17-minute prompt goes with 1020 in week three.
        data.add(new TrainingInterval(1080,300,60,"Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,60, "Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,300, " Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(300,1080,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same seven blocks and 3960 total as w4d1.
     */
    public static List<TrainingInterval> getTrainingData_w4d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1080,300,60,"Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,60, "Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,300, " Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(300,1080,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same as the other week-four days.
     */
    public static List<TrainingInterval> getTrainingData_w4d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1080,300,60,"Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,60, "Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(60,1080,1080, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1080,60,300, " Jogging", c.getString(R.string.voice_run_18m)));
        data.add(new TrainingInterval(300,1080,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Week five drops to five blocks, with two 1320 jogs around one 60 walk: 300+2×1320+60+300 =
     * 3300.
     */
    public static List<TrainingInterval> getTrainingData_w5d1() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1320,300,60,"Jogging", c.getString(R.string.voice_run_22m)));
        // The walk takes 1320 as its second value because the jog before it is 1320 long.
        data.add(new TrainingInterval(60,1320,1320, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1320,60,300, " Jogging", c.getString(R.string.voice_run_22m)));
        data.add(new TrainingInterval(300,1320,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same five-block shape with 1500 jogs, giving 300+3000+60+300 = 3660. Unlike earlier weeks,
     * the three week-five days differ from each other.
     */
    public static List<TrainingInterval> getTrainingData_w5d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1500,300,60,"Jogging", c.getString(R.string.voice_run_25m)));
        data.add(new TrainingInterval(60,1500,1500, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1500,60,300, " Jogging", c.getString(R.string.voice_run_25m)));
        data.add(new TrainingInterval(300,1500,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same shape with 1800 jogs, giving 300+3600+60+300 = 4260, the longest five-block day.
     */
    public static List<TrainingInterval> getTrainingData_w5d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(1800,300,60,"Jogging", c.getString(R.string.voice_run_30m)));
        data.add(new TrainingInterval(60,1800,1800, "Walking", c.getString(R.string.voice_walk_60s)));
        data.add(new TrainingInterval(1800,60,300, " Jogging", c.getString(R.string.voice_run_30m)));
        data.add(new TrainingInterval(300,1800,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Three blocks, with one 3600 jog between the warm-up and the cool-down: 300+3600+300 = 4200.
     */
    public static List<TrainingInterval> getTrainingData_w6d1() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,3600,"Warm up", c.getString(R.string.voice_warmup)));
        // The second value, 300, is the warm-up's length; voice_run_60m pairs with 3600 here.
        data.add(new TrainingInterval(3600,300,300," Jogging", c.getString(R.string.voice_run_60m)));
        data.add(new TrainingInterval(300,3600,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same three blocks and 4200 total as w6d1.
     */
    public static List<TrainingInterval> getTrainingData_w6d2() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,3600,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(3600,300,300," Jogging", c.getString(R.string.voice_run_60m)));
        data.add(new TrainingInterval(300,3600,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }

    /**
     * Same as the other week-six days.
     */
    public static List<TrainingInterval> getTrainingData_w6d3() {
        Context c = App.context;
        List<TrainingInterval> data = new ArrayList<>();
        data.add(new TrainingInterval(300,0,3600,"Warm up", c.getString(R.string.voice_warmup)));
        data.add(new TrainingInterval(3600,300,300," Jogging", c.getString(R.string.voice_run_60m)));
        data.add(new TrainingInterval(300,3600,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return data;
    }
}
