/*
 * Reads and writes whole text files in the app's private storage through a Context, and shows a
 * snackbar message when either fails. The Context is held in a static field, so every instance
 * uses the one passed to the latest constructor. It must be an Activity, because the error path
 * casts it.
 */
package com.melrefen.run5k;

import android.app.Activity;
import android.content.Context;

import com.github.mrengineer13.snackbar.SnackBar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Run5kWorkoutFileEditor {
	
	private static Context context;
	
	public Run5kWorkoutFileEditor(Context context) {
		Run5kWorkoutFileEditor.context = context;
	}
	
	//reading from the internal file
	   public String ReadSettings(String settingsfilename) {
	        // ReadSettings returns the full file contents, or null when opening or reading fails,
	        // for example when the file does not exist.
	        FileInputStream fIn = null;
	        InputStreamReader isr = null;

	        char[] inputBuffer = new char[1000];
	        String data = null;
	        try {
	            fIn = context.openFileInput(settingsfilename);
	            isr = new InputStreamReader(fIn);
	            // The whole file is read, however long, and only the characters read are kept.
	            StringBuilder text = new StringBuilder();
	            int read;
	            // read returns -1 at the end of the stream, which ends the loop.
	            while ((read = isr.read(inputBuffer)) > 0) {
	                text.append(inputBuffer, 0, read);
	            }
	            data = text.toString();
	        } catch (Exception e) {
	            e.printStackTrace();
	            new SnackBar.Builder((Activity) context).withMessageId(R.string.workoutFileEditor_error_read).show();
	        } finally {
	            // Closing in finally releases the streams whether or not reading failed.
	            try {
	                if (isr != null) {
	                    isr.close();
	                }
	                if (fIn != null) {
	                    fIn.close();
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        return data;
	    }
	
	//writing to the internal file
	   public void WriteSettings(String settingsfilename,String settingstowrite, int accessmode) {

	        FileOutputStream fOut = null;
	        OutputStreamWriter osw = null;

	        try {
	            // accessmode goes straight to openFileOutput, so it decides whether the text
	            // replaces the file or is appended to it.
	            fOut = context.openFileOutput(settingsfilename, accessmode);
	            osw = new OutputStreamWriter(fOut);
	            osw.write(settingstowrite);
	            // Pushes buffered characters out to the file before closing.
	            osw.flush();
	        } catch (Exception e) {
	            new SnackBar.Builder((Activity) context).withMessageId(R.string.workoutFileEditor_error_write).show();
	            e.printStackTrace();
	        } finally {
	            try {
	                if (osw != null) {
	                    osw.close();
	                }
	                if (fOut != null) {
	                    fOut.close();
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	
}
