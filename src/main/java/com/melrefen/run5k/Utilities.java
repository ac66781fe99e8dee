package com.melrefen.run5k;

/**
 * 
 * This class contains common methods used in different places.
 *  
 */
public class Utilities {
	
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * @param milliseconds 
     * @return String 
     * */
    public String milliSecondsToTimer(long milliseconds){
        // Minutes are not zero-padded. For example, 3725000 ms gives "1:2:05" and 65000 ms gives
        // "1:05".
        String finalTimerString = "";
        String secondsString = "";
 
        // Convert total duration into time
           int hours = (int)( milliseconds / (1000*60*60));
           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
 
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){ 
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;
        }
 
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
        // return timer string
        return finalTimerString;
    }
     
    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
         
        // Both durations are truncated to whole seconds first, so 30500 of 120000 ms gives 30 /
        // 120 = 25. A total under 1000 ms divides by zero.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
         
        // calculating percentage
        percentage =(((double)currentSeconds / (double) totalSeconds) * (double)100);
         
        // return percentage
        return percentage.intValue();
    }
 
    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Works in whole seconds. For example, progress 50 with 185500 ms gives 185 s, then 92.5
        // truncated to 92, which returns 92000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * (double)totalDuration);
         
        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
