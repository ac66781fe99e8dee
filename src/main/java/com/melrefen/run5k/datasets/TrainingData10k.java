/*
 * Builds fixed workout plans of interval entries, one static method for each day 1 to 3 of each
 * week 1 to 12. Each call returns a new list of TrainingInterval entries in the order they are
 * run. Every plan starts with a "Warm up" entry and ends with a "Cool down" entry. Between them
 * sit jogging entries, and in most plans walking entries, that alternate. Each entry takes its
 * spoken cue from a string resource read through the shared App.context, and the methods share no
 * other state, so they can be called in any order.
 */
package com.melrefen.run5k.datasets;

import android.content.Context;

import com.melrefen.run5k.R;
import com.melrefen.run5k.utils.App;

import java.util.ArrayList;
import java.util.List;

import training.TrainingInterval;

/**
 * Each entry is built from three numbers and two strings. The numbers are its own length, the
 * length of the entry before it (0 for the first) and the length of the entry after it (0 for the
 * last), followed by a display label and a voice cue. In every method here the second and third
 * numbers mirror the first number of the neighbouring entries, so changing one entry's length
 * means changing the numbers of the entries before and after it as well. For walk and run cues,
 * the first number is sixty times the minutes in the resource name, for example 120 with
 * voice_walk_2m.
 */
public class TrainingData10k {

	/**
	 * Week 1 day 1: a 300 warm up, one 60 jog, six walk-jog pairs of 120 and 60, a last 120 walk,
	 * a last 60 jog and a 300 cool down. That is 17 entries totalling 300 + 60 + 6 × 180 + 120 +
	 * 60 + 300 = 1920.
	 */
	public static List<TrainingInterval> getTrainingData_w1d1()
    {
		// App.context must be set before any method here runs; if it is null, the first getString
		// call throws a NullPointerException and no list is returned.
		Context c = App.context;		
    	// A new list is made on each call, so a caller can change the list it gets back without
    	// affecting later calls.
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        // The second number is 0 because nothing comes before the warm up; the third number, 60,
        // is the first jog's length.
        Workouts.add(new TrainingInterval(300,0,60,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(60,300,120,"Jogging", c.getString(R.string.voice_run_1m)));
        // Six passes add twelve entries. With the jog before the loop and the jog after it, the
        // plan holds eight jogs of 60, or 480 of jogging. The loop count changes only how many
        // pairs sit between the fixed first and last jogs.
        for(int i=0; i<6;i++) {
        // A walk inside the loop always has a jog on both sides, so its second and third numbers
        // are both 60.
        Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(60,120,120,"Jogging", c.getString(R.string.voice_run_1m)));
        }
        Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
        // This label has a leading space, as the final jog's label does in every method here, so
        // it is a different string from the earlier "Jogging" labels. The third number, 300, is
        // the cool down's length.
        Workouts.add(new TrainingInterval(60,120,300," Jogging", c.getString(R.string.voice_run_1m)));
        // The third number is 0 because nothing follows the cool down; the second number, 60, is
        // the last jog's length.
        Workouts.add(new TrainingInterval(300,60,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return Workouts;
    }

    /**
     * Same shape as week 1 day 1, but with four walk-jog pairs in the loop: 13 entries totalling
     * 300 + 60 + 4 × 180 + 120 + 60 + 300 = 1560.
     */
    public static List<TrainingInterval> getTrainingData_w1d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
    	Workouts.add(new TrainingInterval(300,0,60,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(60,300,120,"Jogging", c.getString(R.string.voice_run_1m)));
    	// Four passes give six jogs of 60 once the fixed first and last jogs are counted.
    	for(int i=0; i<4;i++) {
    	Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(60,120,120,"Jogging", c.getString(R.string.voice_run_1m)));
    	}
    	Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(60,120,300," Jogging", c.getString(R.string.voice_run_1m)));
    	Workouts.add(new TrainingInterval(300,60,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * Same shape again, with eight pairs: 21 entries totalling 2280, the longest plan of week 1.
     */
    public static List<TrainingInterval> getTrainingData_w1d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
    	Workouts.add(new TrainingInterval(300,0,60,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(60,300,120,"Jogging", c.getString(R.string.voice_run_1m)));
    	// Eight passes give ten jogs of 60, which is 600 of jogging.
    	for(int i=0; i<8;i++) {
    	Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(60,120,120,"Jogging", c.getString(R.string.voice_run_1m)));
    	}
    	Workouts.add(new TrainingInterval(120,60,60,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(60,120,300," Jogging", c.getString(R.string.voice_run_1m)));
    	Workouts.add(new TrainingInterval(300,60,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }
    
    /**
     * Walks and jogs are both 120 here, so every entry inside the loop reads (120,120,120); only
     * the entries next to the 300 warm up and cool down differ. Five pairs give 15 entries
     * totalling 300 + 120 + 5 × 240 + 240 + 300 = 2160.
     */
    public static List<TrainingInterval> getTrainingData_w2d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        // The third number is 120 because the first jog is now 120 long.
        Workouts.add(new TrainingInterval(300,0,120,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(120,300,120,"Jogging", c.getString(R.string.voice_run_2m)));
        // Five passes give seven jogs of 120, which is 840 of jogging.
        for(int i=0; i<5; i++) {
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,120,"Jogging", c.getString(R.string.voice_run_2m)));
        }
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,300," Jogging", c.getString(R.string.voice_run_2m)));
        Workouts.add(new TrainingInterval(300,120,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return Workouts;
    }
    /**
     * Week 2 day 2 has the same shape as day 1, with four pairs: 13 entries totalling 1920.
     */
    public static List<TrainingInterval> getTrainingData_w2d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,120,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(120,300,120,"Jogging", c.getString(R.string.voice_run_2m)));
        for(int i=0; i<4; i++) {
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,120,"Jogging", c.getString(R.string.voice_run_2m)));
        }
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,300," Jogging", c.getString(R.string.voice_run_2m)));
        Workouts.add(new TrainingInterval(300,120,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }
    /**
     * Week 2 day 3 has six pairs: 17 entries totalling 2400.
     */
    public static List<TrainingInterval> getTrainingData_w2d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,120,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(120,300,120,"Jogging", c.getString(R.string.voice_run_2m)));
        for(int i=0; i<6; i++) {
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,120,"Jogging", c.getString(R.string.voice_run_2m)));
        }
        Workouts.add(new TrainingInterval(120,120,120,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(120,120,300," Jogging", c.getString(R.string.voice_run_2m)));
        Workouts.add(new TrainingInterval(300,120,0,"Cool down", c.getString(R.string.voice_cooldown)));
        return Workouts;
    }
    
    /**
     * Jogs of 180 with walks of 120. Each walk sits between jogs, so it reads (120,180,180), while
     * each jog inside the loop reads (180,120,120). Four pairs give 13 entries totalling 300 + 180
     * + 4 × 300 + 300 + 300 = 2280.
     */
    public static List<TrainingInterval> getTrainingData_w3d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,180,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(180,300,120,"Jogging", c.getString(R.string.voice_run_3m)));
        // Four passes give six jogs of 180, which is 1080 of jogging.
        for(int i=0; i<4; i++) {        	        
        	Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        	Workouts.add(new TrainingInterval(180,120,120,"Jogging", c.getString(R.string.voice_run_3m)));
        }
        Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(180,120,300," Jogging", c.getString(R.string.voice_run_3m)));
        Workouts.add(new TrainingInterval(300,180,0,"Cool down", c.getString(R.string.voice_cooldown)));        
        return Workouts;
    }

    /**
     * Week 3 day 2 has three pairs: 11 entries totalling 1980.
     */
    public static List<TrainingInterval> getTrainingData_w3d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,180,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(180,300,120,"Jogging", c.getString(R.string.voice_run_3m)));
        for(int i=0; i<3; i++) {
        	Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        	Workouts.add(new TrainingInterval(180,120,120,"Jogging", c.getString(R.string.voice_run_3m)));
        }
        Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(180,120,300," Jogging", c.getString(R.string.voice_run_3m)));
        Workouts.add(new TrainingInterval(300,180,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }

    
    /**
     * Week 3 day 3 has five pairs: 15 entries totalling 2580.
     */
    public static List<TrainingInterval> getTrainingData_w3d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,180,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(180,300,120,"Jogging", c.getString(R.string.voice_run_3m)));
        for(int i=0; i<5; i++) {
        	Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        	Workouts.add(new TrainingInterval(180,120,120,"Jogging", c.getString(R.string.voice_run_3m)));
        }
        Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(180,120,300," Jogging", c.getString(R.string.voice_run_3m)));
        Workouts.add(new TrainingInterval(300,180,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }
    /**
     * Jogs of 300 with walks of 180. The first jog's second number is 300 because the warm up is
     * also 300. Two pairs give 9 entries totalling 300 + 300 + 2 × 480 + 480 + 300 = 2340.
     */
    public static List<TrainingInterval> getTrainingData_w4d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(300,300,180,"Jogging", c.getString(R.string.voice_run_5m)));
        // Two passes give four jogs of 300, which is 1200 of jogging.
        for(int i=0; i<2; i++) {
        	Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        	Workouts.add(new TrainingInterval(300,180,180,"Jogging", c.getString(R.string.voice_run_5m)));
        }
        Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        Workouts.add(new TrainingInterval(300,180,300," Jogging", c.getString(R.string.voice_run_5m)));
        Workouts.add(new TrainingInterval(300,300,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }

    /**
     * The entries are written out without a loop: two 120 walks between three 300 jogs, seven
     * entries totalling 1740. These walks use voice_walk_2m, where week 4 days 1 and 3 use 180
     * walks with voice_walk_3m.
     */
    public static List<TrainingInterval> getTrainingData_w4d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(300,300,120,"Jogging", c.getString(R.string.voice_run_5m)));
    
        // Each walk here has its own length of 120 and 300 on both sides, matching the jogs around
        // it.
        Workouts.add(new TrainingInterval(120,300,300,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(300,120,120,"Jogging", c.getString(R.string.voice_run_5m)));
        Workouts.add(new TrainingInterval(120,300,300,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(300,120,300," Jogging", c.getString(R.string.voice_run_5m)));
        
        Workouts.add(new TrainingInterval(300,300,0,"Cool down", c.getString(R.string.voice_cooldown)));   

    	return Workouts;
    }

    /**
     * Week 4 day 3 has three pairs of 180 walks and 300 jogs: 11 entries totalling 2820.
     */
    public static List<TrainingInterval> getTrainingData_w4d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(300,300,180,"Jogging", c.getString(R.string.voice_run_5m)));
        for(int i=0; i<3; i++) {
        	Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        	Workouts.add(new TrainingInterval(300,180,180,"Jogging", c.getString(R.string.voice_run_5m)));
        }
        Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        Workouts.add(new TrainingInterval(300,180,300," Jogging", c.getString(R.string.voice_run_5m)));
        Workouts.add(new TrainingInterval(300,300,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }
    /**
     * Entry for entry the same as week 3 day 1, 2280 in total. The two methods hold separate
     * copies, so changing one leaves the other as it is.
     */
    public static List<TrainingInterval> getTrainingData_w5d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,180,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(180,300,120,"Jogging", c.getString(R.string.voice_run_3m)));
        for(int i=0; i<4; i++) {
        	Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        	Workouts.add(new TrainingInterval(180,120,120,"Jogging", c.getString(R.string.voice_run_3m)));
        }
        Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(180,120,300," Jogging", c.getString(R.string.voice_run_3m)));
        Workouts.add(new TrainingInterval(300,180,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }

    /**
     * Same entries as week 3 day 2, 1980 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w5d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,180,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(180,300,120,"Jogging", c.getString(R.string.voice_run_3m)));
        for(int i=0; i<3; i++) {
        	Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        	Workouts.add(new TrainingInterval(180,120,120,"Jogging", c.getString(R.string.voice_run_3m)));
        }
        Workouts.add(new TrainingInterval(120,180,180,"Walking", c.getString(R.string.voice_walk_2m)));
        Workouts.add(new TrainingInterval(180,120,300," Jogging", c.getString(R.string.voice_run_3m)));
        Workouts.add(new TrainingInterval(300,180,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }    

    /**
     * Same entries as week 4 day 1, 2340 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w5d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();      
        Workouts.add(new TrainingInterval(300,0,300,"Warm up", c.getString(R.string.voice_warmup)));
        Workouts.add(new TrainingInterval(300,300,180,"Jogging", c.getString(R.string.voice_run_5m)));
        for(int i=0; i<2; i++) {
        	Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        	Workouts.add(new TrainingInterval(300,180,180,"Jogging", c.getString(R.string.voice_run_5m)));
        }
        Workouts.add(new TrainingInterval(180,300,300,"Walking", c.getString(R.string.voice_walk_3m)));
        Workouts.add(new TrainingInterval(300,180,300," Jogging", c.getString(R.string.voice_run_5m)));
        Workouts.add(new TrainingInterval(300,300,0,"Cool down", c.getString(R.string.voice_cooldown)));   
    	return Workouts;
    }
    
    /**
     * Three 480 jogs separated by two 180 walks, written out in full: seven entries totalling
     * 2400, of which 1440 is jogging.
     */
    public static List<TrainingInterval> getTrainingData_w6d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	// The third number, 480, is the first jog's length.
    	Workouts.add(new TrainingInterval(300,0,480,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(480,300,180,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(180,480,480,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(480,180,180,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(180,480,480,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(480,180,300," Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(300,480,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * Three 420 jogs with 120 walks between them: seven entries totalling 2100, of which 1260 is
     * jogging.
     */
    public static List<TrainingInterval> getTrainingData_w6d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	Workouts.add(new TrainingInterval(300,0,420,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(420,300,120,"Jogging", c.getString(R.string.voice_run_7m)));
    	// A walk of 120 between two 420 jogs, so both its neighbour numbers are 420.
    	Workouts.add(new TrainingInterval(120,420,420,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(420,120,120,"Jogging", c.getString(R.string.voice_run_7m)));
    	Workouts.add(new TrainingInterval(120,420,420,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(420,120,300," Jogging", c.getString(R.string.voice_run_7m)));
    	Workouts.add(new TrainingInterval(300,420,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }
    
    /**
     * Same entries as week 6 day 1, 2400 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w6d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	Workouts.add(new TrainingInterval(300,0,480,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(480,300,180,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(180,480,480,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(480,180,180,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(180,480,480,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(480,180,300," Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(300,480,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }
    
    /**
     * Three 540 jogs with 180 walks between them: seven entries totalling 2580.
     */
    public static List<TrainingInterval> getTrainingData_w7d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	Workouts.add(new TrainingInterval(300,0,540,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(540,300,180,"Jogging", c.getString(R.string.voice_run_9m)));
    	Workouts.add(new TrainingInterval(180,540,540,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(540,180,180,"Jogging", c.getString(R.string.voice_run_9m)));
    	Workouts.add(new TrainingInterval(180,540,540,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(540,180,300," Jogging", c.getString(R.string.voice_run_9m)));
    	Workouts.add(new TrainingInterval(300,540,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * Three 480 jogs with 120 walks between them: seven entries totalling 2280.
     */
    public static List<TrainingInterval> getTrainingData_w7d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	Workouts.add(new TrainingInterval(300,0,480,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(480,300,120,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(120,480,480,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(480,120,120,"Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(120,480,480,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(480,120,300," Jogging", c.getString(R.string.voice_run_8m)));
    	Workouts.add(new TrainingInterval(300,480,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * Three 600 jogs with 180 walks between them: seven entries totalling 2760.
     */
    public static List<TrainingInterval> getTrainingData_w7d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
    	Workouts.add(new TrainingInterval(300,0,600,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(600,300,180,"Jogging", c.getString(R.string.voice_run_10m)));
    	Workouts.add(new TrainingInterval(180,600,600,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(600,180,180,"Jogging", c.getString(R.string.voice_run_10m)));
    	Workouts.add(new TrainingInterval(180,600,600,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(600,180,300," Jogging", c.getString(R.string.voice_run_10m)));
    	Workouts.add(new TrainingInterval(300,600,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }
    
    /**
     * Two 900 jogs around one 300 walk: five entries totalling 2700.
     */
    public static List<TrainingInterval> getTrainingData_w8d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
    	// Both neighbours of this jog are 300 long, the warm up before it and the walk after it,
    	// so its second and third numbers match.
    	Workouts.add(new TrainingInterval(900,300,300,"Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,900,"Walking", c.getString(R.string.voice_walk_5m)));
    	Workouts.add(new TrainingInterval(900,300,300," Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * The two jogs differ, 900 and then 600, so the walk's third number is 600 and the cool down's
     * second number is 600 rather than 900. Five entries totalling 2400.
     */
    public static List<TrainingInterval> getTrainingData_w8d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(900,300,300,"Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,600,"Walking", c.getString(R.string.voice_walk_5m)));
    	// The last jog is shorter than the first and uses the 10-minute cue.
    	Workouts.add(new TrainingInterval(600,300,300," Jogging", c.getString(R.string.voice_run_10m)));
    	Workouts.add(new TrainingInterval(300,600,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;  	
    }
    
    /**
     * A 1200 jog and a 900 jog around a 300 walk: five entries totalling 3000.
     */
    public static List<TrainingInterval> getTrainingData_w8d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,1200,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(1200,300,300,"Jogging", c.getString(R.string.voice_run_20m)));
    	Workouts.add(new TrainingInterval(300,1200,900,"Walking", c.getString(R.string.voice_walk_5m)));
    	Workouts.add(new TrainingInterval(900,300,300," Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;  	
    }
    
    /**
     * A 600 jog, a 180 walk and a 960 jog: five entries totalling 2340. The 960 jog pairs with
     * voice_run_16m, the only use of that cue here.
     */
    public static List<TrainingInterval> getTrainingData_w9d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,600,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(600,300,180,"Jogging", c.getString(R.string.voice_run_10m)));
    	// The third number, 960, is the length of the jog that follows, not this walk's own 180.
    	Workouts.add(new TrainingInterval(180,600,960,"Walking", c.getString(R.string.voice_walk_3m)));
    	Workouts.add(new TrainingInterval(960,180,300," Jogging", c.getString(R.string.voice_run_16m)));
    	Workouts.add(new TrainingInterval(300,960,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    	
    }
    /**
     * Same entries as week 8 day 1, 2700 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w9d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,900,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(900,300,300,"Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,900,"Walking", c.getString(R.string.voice_walk_5m)));
    	Workouts.add(new TrainingInterval(900,300,300," Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;  	
    }
    
    /**
     * Same entries as week 8 day 3, 3000 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w9d3()
    {    	
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();
      	Workouts.add(new TrainingInterval(300,0,1200,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(1200,300,300,"Jogging", c.getString(R.string.voice_run_20m)));
    	Workouts.add(new TrainingInterval(300,1200,900,"Walking", c.getString(R.string.voice_walk_5m)));
    	Workouts.add(new TrainingInterval(900,300,300," Jogging", c.getString(R.string.voice_run_15m)));
    	Workouts.add(new TrainingInterval(300,900,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;
    }

    /**
     * Two 1200 jogs with a 120 walk between them: five entries totalling 3120, of which 2400 is
     * jogging.
     */
    public static List<TrainingInterval> getTrainingData_w10d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,1200,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(1200,300,120,"Jogging", c.getString(R.string.voice_run_20m)));
    	Workouts.add(new TrainingInterval(120,1200,1200,"Walking", c.getString(R.string.voice_walk_2m)));
    	Workouts.add(new TrainingInterval(1200,120,300," Jogging", c.getString(R.string.voice_run_20m)));
    	Workouts.add(new TrainingInterval(300,1200,0,"Cool down", c.getString(R.string.voice_cooldown)));    	
    	return Workouts;
    }
    
    /**
     * From here on there is no walking, only a warm up, one jog and a cool down, three entries in
     * all. The jog is therefore also the last jog and carries the label with the leading space.
     * This plan has 1500 of jogging and 2100 in all.
     */
    public static List<TrainingInterval> getTrainingData_w10d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,1500,"Warm up", c.getString(R.string.voice_warmup)));
    	// Its second and third numbers are both 300 because the warm up and cool down are each
    	// 300.
    	Workouts.add(new TrainingInterval(1500,300,300," Jogging", c.getString(R.string.voice_run_25m)));
    	Workouts.add(new TrainingInterval(300,1500,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	
    }

    /**
     * One 2400 jog between the 300 warm up and cool down: three entries totalling 3000.
     */
    public static List<TrainingInterval> getTrainingData_w10d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,2400,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(2400,300,300," Jogging", c.getString(R.string.voice_run_40m)));
    	Workouts.add(new TrainingInterval(300,2400,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	
    }
 
    /**
     * One 2700 jog: three entries totalling 3300.
     */
    public static List<TrainingInterval> getTrainingData_w11d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,2700,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(2700,300,300," Jogging", c.getString(R.string.voice_run_45m)));
    	Workouts.add(new TrainingInterval(300,2700,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	
    }

    /**
     * Same entries as week 10 day 2, one 1500 jog and 2100 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w11d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,1500,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(1500,300,300," Jogging", c.getString(R.string.voice_run_25m)));
    	Workouts.add(new TrainingInterval(300,1500,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	
    }

    /**
     * One 3000 jog: three entries totalling 3600.
     */
    public static List<TrainingInterval> getTrainingData_w11d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,3000,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(3000,300,300," Jogging", c.getString(R.string.voice_run_50m)));
    	Workouts.add(new TrainingInterval(300,3000,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	
    }

    /**
     * Same entries as week 10 day 3, one 2400 jog and 3000 in total, kept as a separate copy.
     */
    public static List<TrainingInterval> getTrainingData_w12d1()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,2400,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(2400,300,300," Jogging", c.getString(R.string.voice_run_40m)));
    	Workouts.add(new TrainingInterval(300,2400,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	    	
    }

    /**
     * One 1800 jog: three entries totalling 2400.
     */
    public static List<TrainingInterval> getTrainingData_w12d2()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,1800,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(1800,300,300," Jogging", c.getString(R.string.voice_run_30m)));
    	Workouts.add(new TrainingInterval(300,1800,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	    	
    }

    /**
     * One 3600 jog, the longest single entry in these plans: three entries totalling 4200.
     */
    public static List<TrainingInterval> getTrainingData_w12d3()
    {
    	Context c = App.context;
    	List<TrainingInterval> Workouts = new ArrayList<TrainingInterval>();   
      	Workouts.add(new TrainingInterval(300,0,3600,"Warm up", c.getString(R.string.voice_warmup)));
    	Workouts.add(new TrainingInterval(3600,300,300," Jogging", c.getString(R.string.voice_run_60m)));
    	// The cool down's second number, 3600, mirrors the jog before it.
    	Workouts.add(new TrainingInterval(300,3600,0,"Cool down", c.getString(R.string.voice_cooldown)));
    	return Workouts;    	    	
    }


}
