/*
 * Copies the app's database, default preferences, 5k and 10k schedule files, reports folder and
 * Training Snaps folder from app storage into a backup folder on external storage, copies them
 * back, deletes that backup and tells whether any of it exists. exportData and importData each run
 * an AsyncTask. onPreExecute shows the shared spinner, and doInBackground checks free space and
 * copies each item in its own try block, so one missing item does not stop the rest. onPostExecute
 * then reports on the UI thread. A successful import sets a flag in a separate preferences file
 * and offers softRestartApp. Every method, including the static preference restore, uses the
 * static context from the latest constructor call.
 */
package com.melrefen.run5k.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.melrefen.run5k.R;
import com.melrefen.run5k.SplashScreenActivity;
import com.melrefen.run5k.db.RutaSQLiteHelper;
import com.github.mrengineer13.snackbar.SnackBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class BackupHelper {

	// Shared pref para índice de respaldo restaurado
	public static final String NO_BACKUP_PREFERENCES = "noBackupPreferences";
	private SharedPreferences noBackupPrefs;

    // Context
	private static Context context;

	Boolean showHistoryBeforeRemove;

    // Respaldos y restauraciones off-line
    private File database = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/database/");
    /**
     * File drops the trailing slash, so database, scheudle, schedule_5k, schedule_10k and
     * preferences name single files written directly into backup. The reports and Training Snaps
     * pairs are real folders. Both tasks rename scheudle to schedule_5k before copying, and
     * deleteData removes it.
     */
    private File wrongSchedule5k = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/scheudle/");
    private File schedule5k = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/schedule_5k/");
    private File schedule10k = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/schedule_10k/");
    private File preferences = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/preferences/");
    private File reportsSource = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/reports/");
    private File reportsDestination = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/reports/");
    private File snapSource = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/Training Snaps/");
    private File snapDestination = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup/Training Snaps/");
	/**
	 * Key set true in NO_BACKUP_PREFERENCES only after an import that ends with no error and
	 * enough space.
	 */
	private String RESTORED_BACKUP = "restoredBackup";

    // Dialog
    ProgressDialog dialog;

    // Constructor
    public BackupHelper(Context myContext) {
		// Static, so each new BackupHelper replaces the context for all instances. It is cast to
		// Activity for every SnackBar, so it must be an Activity.
		context = myContext;
	}

    /**
     * Copies live data into the backup in this order: database, preferences, 5k and 10k schedules,
     * reports, snaps. Each existing backup item is overwritten.
     */
    public void exportData() {
        new AsyncTask<Void, Void, Void>() {

            // Set only when a one-second pause is interrupted. Failures in single items are caught
            // and ignored, so the success dialog still shows when some items were skipped.
            boolean error = false;
            boolean noSpaceAvailableInSd = false;

            @Override
            protected void onPreExecute() {

                // Progress dialog
                dialog = new ProgressDialog(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage(context.getResources().getString(R.string.dialog_mensaje_creando_backup));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Void doInBackground(Void... arg0) {

                try {

                    // Verificar si hay espacio disponible en la tarjeta SD
                    long snapFolderSize = GetFileSize.getFileSize(snapSource);
                    long reportsFolderSize = GetFileSize.getFileSize(reportsSource);

                    // Only the two folders that get copied are sized. For example, sizes 4000 and
                    // 200 are passed as 4200 to ask whether that much space is usable.
                    boolean spaceAvailableInSd = GetUsableSdCardSpace.getUsableSdCardSpace(snapFolderSize + reportsFolderSize);

                    if (!spaceAvailableInSd) {
                        noSpaceAvailableInSd = true;
                        // Pauses before onPostExecute shows the insufficient-memory message.
                        // Nothing is copied in this branch.
                        Thread.sleep(1000);

                    } else {

                        // Si el path no existe, lo crea
                        File direct = new File(Environment.getExternalStorageDirectory() + "/com.melrefen.run5k/backup");
                        // mkdirs also creates missing parents. The single-file items are then
                        // written straight into this folder.
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }

                        File sd = Environment.getExternalStorageDirectory();
                        // dataDir is the app's private data folder. File collapses the doubled
                        // slashes, so the database resolves to dataDir/databases/RutaDB.
                        File data = new File(context.getApplicationInfo().dataDir);
                        FileChannel source;
                        FileChannel destination;
                        String currentDBPath = "//databases//RutaDB";
                        String backupDBPath = "/com.melrefen.run5k/backup/database/";
                        String currentWorkfilePath = "//shared_prefs//com.melrefen.run5k_preferences.xml";
                        String backupWorkfilePath = "/com.melrefen.run5k/backup/preferences/";
                        File currentDB = new File(data, currentDBPath);
                        File backupDB = new File(sd, backupDBPath);
                        File currentWorkfile = new File(data, currentWorkfilePath);
                        File backupWorkfile = new File(sd, backupWorkfilePath);

                        // Bases de datos
                        try {
                            source = new FileInputStream(currentDB).getChannel();
                            destination = new FileOutputStream(backupDB).getChannel();
                            // FileOutputStream has already truncated any older backup file.
                            // transferFrom then copies source.size() bytes starting at position 0.
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si archivo de db no existe...
                        }

                        // Preferences
                        try {
                            source = new FileInputStream(currentWorkfile).getChannel();
                            destination = new FileOutputStream(backupWorkfile).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si archivo de preferences no existe...
                        }


                        // Schedule 5k
                        try {
                            // Renombra el respaldo guardado con nombre erróneo
                            if (wrongSchedule5k.exists()) {
                                // Renaming first lets a backup kept under scheudle become
                                // schedule_5k, which the current plan then overwrites.
                                wrongSchedule5k.renameTo(schedule5k);
                            }
                            currentWorkfilePath = "//files//schedule";
                            backupWorkfilePath = "/com.melrefen.run5k/backup/schedule_5k/";
                            currentWorkfile = new File(data, currentWorkfilePath);
                            backupWorkfile = new File(sd, backupWorkfilePath);
                            source = new FileInputStream(currentWorkfile).getChannel();
                            destination = new FileOutputStream(backupWorkfile).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si el plan no existe...
                            if (schedule5k.exists()) {
                                // When the live 5k plan can't be read, its old backup is removed,
                                // so a later import won't write back a plan that no longer exists.
                                schedule5k.delete();
                            }
                        }

                        // Schedule 10k
                        try {
                            currentWorkfilePath = "//files//schedule10k";
                            backupWorkfilePath = "/com.melrefen.run5k/backup/schedule_10k/";
                            currentWorkfile = new File(data, currentWorkfilePath);
                            backupWorkfile = new File(sd, backupWorkfilePath);
                            source = new FileInputStream(currentWorkfile).getChannel();
                            destination = new FileOutputStream(backupWorkfile).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si el plan no existe...
                            if (schedule10k.exists()) {
                                // Same as for 5k: an unreadable live 10k plan removes its backup.
                                schedule10k.delete();
                            }
                        }

                        // Copia carpeta "reports"
                        if (reportsSource.exists()) {
                            try {
                                // copyReportsFolder deletes any existing backup reports folder
                                // first, so the copy replaces it rather than merging. IOException
                                // is skipped without notice.
                                copyReportsFolder(reportsSource, reportsDestination);
                            } catch (IOException e) {
                            }
                        }

                        // Copia carpeta y archivos de la cámara
                        if (snapSource.exists()) {
                            try {
                                // Replaces the backup snaps folder the same way, leaving out every
                                // .temp.jpg.
                                copySnapsFolder(snapSource, snapDestination);
                            } catch (IOException e) {
                            }
                        }

                        // One-second pause before the spinner closes. Its interruption is the only
                        // thing that sets error in exportData.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e1) {
                    error = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                // Only one message is shown. error is checked before noSpaceAvailableInSd.
                if (error) {
                    new SnackBar.Builder((Activity) context)
                            .withMessageId(R.string.toast_backup_export_error)
                            .show();

                } else if (noSpaceAvailableInSd) {
                    new SnackBar.Builder((Activity) context)
                            .withMessageId(R.string.toast_memoria_insuficiente)
                            .show();

                } else {

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
                    AlertDialog alertDialog;

                    builder.setTitle(R.string.dialog_titulo_respaldo_creado)
                            .setMessage(R.string.dialog_mensaje_respaldo_creado)
                            .setPositiveButton(R.string.dialog_boton_entendido, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog = builder.create();
                    alertDialog.show();

                    // Estilar botón
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                    // The bold typeface is applied only below Lollipop.
                    if (!CheckAndroidVersion.isLollipopOrAbove()) {
                        positiveButton.setTypeface(null, Typeface.BOLD);
                    }
                }
            }
        }.execute((Void) null);
    }

	/**
	 * Copies the backup back over live data in this order: snaps, reports, database, preferences,
	 * 5k and 10k schedules. A missing backup item leaves the live copy as it is, except that the
	 * folder copies delete the live folder first.
	 */
	public void importData() {
        new AsyncTask<Void, Void, Void>() {

            boolean error = false;
            boolean noSpaceAvailableInSd = false;

            @Override
            protected void onPreExecute() {

                // Progress dialog
                dialog = new ProgressDialog(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage(context.getResources().getString(R.string.dialog_mensaje_restaurando_entrenamiento));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Void doInBackground(Void... arg0) {

                try {
                    // Verificar si hay espacio disponible en la tarjeta SD
                    long snapFolderSize = GetFileSize.getFileSize(snapDestination);
                    long reportsFolderSize = GetFileSize.getFileSize(reportsDestination);

                    boolean spaceAvailableInSd = GetUsableSdCardSpace.getUsableSdCardSpace(snapFolderSize + reportsFolderSize);

                    if (!spaceAvailableInSd) {
                        noSpaceAvailableInSd = true;
                        Thread.sleep(1000);

                    } else {
                        // Copia carpeta y archivos de la cámara
                        if (snapDestination.exists()) {
                            try {
                                // The live Training Snaps folder is deleted before the copy, so
                                // snaps taken after the backup was made are lost.
                                copySnapsFolder(snapDestination, snapSource);
                            } catch (IOException e) {
                            }
                        }

                        // Copia carpeta "reports"
                        if (reportsDestination.exists()) {
                            try {
                                copyReportsFolder(reportsDestination, reportsSource);
                            } catch (IOException e) {
                            }
                        }

                        File sd = Environment.getExternalStorageDirectory();
                        File data = new File(context.getApplicationInfo().dataDir);

                        // Bases de datos
                        RutaSQLiteHelper db = new RutaSQLiteHelper(context);
                        db.getReadableDatabase();

                        try {

                            // Plain strings passed to FileInputStream and FileOutputStream. The
                            // doubled slashes resolve the same way as in exportData.
                            String currentDBPath = data + "//databases//RutaDB";
                            String backupDBPath = sd + "/com.melrefen.run5k/backup/database/";

                            // Throws FileNotFoundException when there is no database backup. That
                            // case is caught below and does not count as an error.
                            InputStream myInput = new FileInputStream(backupDBPath);
                            OutputStream myOutput = new FileOutputStream(currentDBPath);

                            // Transferencia de bytes del input-stream al output-stream
                            byte[] buffer = new byte[1024];
                            int length;
                            // read returns -1 at the end, so the loop copies up to 1024 bytes per
                            // pass. A 2500-byte file goes as 1024, 1024 and 452.
                            while ((length = myInput.read(buffer)) > 0) {
                                myOutput.write(buffer, 0, length);
                            }

                            // Cerrar streams
                            myOutput.flush();
                            myOutput.close();
                            myInput.close();
                        } catch (FileNotFoundException e) {
                            // Si no hay base de datos de respaldo..
                        } catch (Exception e) {
                            // A copy that fails part way is reported, not shown as restored
                            error = true;
                        }

                        // Restore user prefs

                        try {
                            // restoreUserPrefs handles parser and IO errors itself. This catch
                            // gets, for example, a NumberFormatException from a bad int value, and
                            // then commit is never reached, so the preferences stay as they were.
                            restoreUserPrefs();
                        } catch (Exception e) {
                            // Si no hay respaldo de preferences..
                        }

                        // Restaura archivo schedule entrenamiento 5k
                        try {
                            String currentWorkfilePath;
                            String backupWorkfilePath;

                            // The same rename as in exportData, so a backup kept under the old
                            // name is still restored.
                            if (wrongSchedule5k.exists()) {
                                wrongSchedule5k.renameTo(schedule5k);
                            }
                            currentWorkfilePath = "//files//schedule";
                            backupWorkfilePath = "/com.melrefen.run5k/backup/schedule_5k/";

                            File currentWorkfile = new File(data, currentWorkfilePath);
                            File backupWorkfile = new File(sd, backupWorkfilePath);
                            // A missing 5k backup throws here, is caught below, and leaves the
                            // live schedule unchanged.
                            FileChannel source = new FileInputStream(backupWorkfile).getChannel();
                            FileChannel destination = new FileOutputStream(currentWorkfile).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si no hay respaldo...
                        }

                        // Restaura archivo schedule entrenamiento 10k
                        try {
                            String currentWorkfilePath;
                            String backupWorkfilePath;
                            currentWorkfilePath = "//files//schedule10k";
                            backupWorkfilePath = "/com.melrefen.run5k/backup/schedule_10k/";
                            File currentWorkfile = new File(data, currentWorkfilePath);
                            File backupWorkfile = new File(sd, backupWorkfilePath);
                            // A missing 10k backup likewise leaves the live 10k schedule
                            // unchanged.
                            FileChannel source = new FileInputStream(backupWorkfile).getChannel();
                            FileChannel destination = new FileOutputStream(currentWorkfile).getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        } catch (Exception e) {
                            // Si el respaldo no existe...
                        }

                        // Same one-second pause as in exportData. Its interruption also sets
                        // error.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e1) {
                    error = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                // error here comes either from the interrupted pause or from a database copy that
                // failed after opening both streams.
                if (error) {
                    new SnackBar.Builder((Activity) context)
                            .withMessageId(R.string.toast_backup_import_error)
                            .show();

                } else if (noSpaceAvailableInSd) {
                    new SnackBar.Builder((Activity) context)
                            .withMessageId(R.string.toast_memoria_insuficiente)
                            .show();

                } else {

                    // Guardar respaldo restaurado
                    noBackupPrefs = context.getSharedPreferences(NO_BACKUP_PREFERENCES, Context.MODE_PRIVATE);
                    // commit writes synchronously, so the flag is stored before the restart dialog
                    // appears.
                    noBackupPrefs.edit().putBoolean(RESTORED_BACKUP, true).commit();

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
                    AlertDialog alertDialog;
                    // Not cancelable, so the only way out of this dialog is the restart button.
                    builder.setTitle(R.string.dialog_titulo_restauracion_ok)
                            .setMessage(R.string.dialog_mensaje_restauracion_ok)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_boton_reiniciar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            softRestartApp();
                        }
                    });

                    alertDialog = builder.create();
                    alertDialog.show();

                    // Estilar botón
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setBackgroundResource(R.drawable.selector_btn_alertdialog);
                    if (!CheckAndroidVersion.isLollipopOrAbove()) {
                        positiveButton.setTypeface(null, Typeface.BOLD);
                    }
                }
            }
        }.execute((Void) null);
	}

    /**
     * Starts SplashScreenActivity in a new task and clears the existing one, so no activity still
     * holds pre-restore data. FLAG_ACTIVITY_NEW_TASK also lets this work from a non-Activity
     * context.
     */
    public void softRestartApp() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs synchronously on the calling thread and removes every backup item, including the
     * scheudle file.
     */
    public void deleteData() {

        boolean databaseSuccess;
        boolean wrongSchedule5kSuccess;
        boolean schedule5kSuccess;
        boolean schedule10kSuccess;
        boolean preferencesSuccess;
        boolean reportsSuccess;
        boolean snapSuccess;

        // Each flag starts true, so an item that doesn't exist counts as deleted.
        databaseSuccess = true;
        wrongSchedule5kSuccess = true;
        schedule5kSuccess = true;
        schedule10kSuccess = true;
        preferencesSuccess = true;
        reportsSuccess = true;
        snapSuccess = true;

        // Delete database file
        if (database.exists()) {
          databaseSuccess = database.delete();
        }

        // Delete wrong 5k schedule file
        if (wrongSchedule5k.exists()) {
            wrongSchedule5kSuccess = wrongSchedule5k.delete();
        }

        // Delete 5k schedule file
        if (schedule5k.exists()) {
            schedule5kSuccess = schedule5k.delete();
        }

        // Delete 10k schedule file
        if (schedule10k.exists()) {
            schedule10kSuccess = schedule10k.delete();
        }

        // Delete preferences file
        if (preferences.exists()) {
            preferencesSuccess = preferences.delete();
        }

        // Delete reports file
        if (reportsDestination.exists()) {
            DeleteRecursive(reportsDestination);
            // DeleteRecursive returns nothing, so success is judged by the folder no longer
            // existing.
            reportsSuccess = !reportsDestination.exists();
        }

        // Delete snaps folder
        if (snapDestination.exists()) {
            DeleteRecursive(snapDestination);
            snapSuccess = !snapDestination.exists();
        }

        // The OK message shows only when all seven items succeeded. A single failure shows the
        // error message.
        if(databaseSuccess &&
            wrongSchedule5kSuccess &&
            schedule5kSuccess &&
            schedule10kSuccess &&
            preferencesSuccess &&
            reportsSuccess &&
            snapSuccess)
        {
            new SnackBar.Builder((Activity) context)
                    .withMessageId(R.string.toast_backup_delete_ok)
                    .show();
        } else {
            new SnackBar.Builder((Activity) context)
                    .withMessageId(R.string.toast_backup_delete_error)
                    .show();
        }
    }

    /**
     * True when any one item exists. A backup holding only the snaps folder still returns true.
     */
    public boolean filesExists() {
        return database.exists() ||
                wrongSchedule5k.exists() ||
                schedule5k.exists() ||
                schedule10k.exists() ||
                preferences.exists() ||
                reportsDestination.exists() ||
                snapDestination.exists();
    }

    // Copiar carpeta y subcarpetas "reports"
    public static void copyReportsFolder(File src, File dest) throws IOException {

        // A folder is cleared, then recreated with mkdir, which doesn't create parents. The parent
        // must already exist, as the backup and app folders do in both tasks.
        if (src.isDirectory()) {
            if (dest.exists()) {
                DeleteRecursive(dest);
            }
            dest.mkdir();

            String files[] = src.list();
            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);
                // The recursion rebuilds the source tree under dest, one entry at a time.
                copyReportsFolder(srcFile, destFile);
            }

        } else {
            // A plain file is copied in 1024-byte chunks, the same way the database is copied in
            // importData.
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);

            // Transferencia de bytes del input-stream al output-stream
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
        }
    }

    // Copiar carpeta y subcarpetas "snaps" sin copiar el .temp.jpg
    public static void copySnapsFolder(File src, File dest) throws IOException {

        if (src.isDirectory()) {
            if (dest.exists()) {
                DeleteRecursive(dest);
            }
            dest.mkdir();

            String files[] = src.list();
            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);

                // No copiar archivo tempJpg
                if (!file.equals(".temp.jpg")) {
                    copySnapsFolder(srcFile, destFile);
                }
            }

        } else {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);

            // Transferencia de bytes del input-stream al output-stream
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();
        }
    }

    // Método recursivo para borrar carpeta con sus subcarpetas
    private static void DeleteRecursive(File locationToCheck) {

        // Children are deleted first because File.delete does not remove a non-empty directory.
        // The results of delete are ignored.
        if (locationToCheck.isDirectory()) {
            for (File child : locationToCheck.listFiles()) {
                DeleteRecursive(child);
            }
        }
        locationToCheck.delete();
    }

    // Restaura preferencias de usuario
    private static void restoreUserPrefs() {

        // Reads the preferences backup that exportData wrote as a raw copy of the default
        // preferences XML.
        File sdPath = Environment.getExternalStorageDirectory();
        String backupfilePath = "/com.melrefen.run5k/backup/preferences/";
        File backupFile = new File(sdPath, backupfilePath);

        try {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(context);

            // The clear takes effect with the restored values at commit, so a missing or broken
            // backup leaves the current preferences as they are.
            SharedPreferences.Editor editor = sharedPreferences.edit().clear();

            InputStream inputStream = new FileInputStream(backupFile);
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // No expandir entidades del archivo de respaldo externo
            docFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = null;

            doc = docBuilder.parse(inputStream);
            Element root = doc.getDocumentElement();
            Node child = root.getFirstChild();

            // Each entry of the preferences XML is a child element of the root, so the root's
            // children are walked in order.
            for (;child != null; child = child.getNextSibling()) {

                // Whitespace text between elements shows up as non-element nodes, which are
                // skipped.
                if (child.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }

                Element element = (Element) child;

                String type = element.getNodeName();
                String name = element.getAttribute("name");

                // A string value is the element's text. The other types keep it in a value
                // attribute, so int name="x" value="3" becomes putInt("x", 3). Any other tag, such
                // as a string set, is dropped.
                if (type.equals("string")) {
                    String value = element.getTextContent();
                    editor.putString(name, value);
                } else if (type.equals("int")) {
                    String value = element.getAttribute("value");
                    editor.putInt(name, Integer.parseInt(value));
                } else if (type.equals("long")) {
                    String value = element.getAttribute("value");
                    editor.putLong(name, Long.parseLong(value));
                } else if (type.equals("float")) {
                    String value = element.getAttribute("value");
                    editor.putFloat(name, Float.parseFloat(value));
                } else if (type.equals("boolean")) {
                    String value = element.getAttribute("value");
                    // parseBoolean returns true only for "true" in any letter case. Any other text
                    // stores false.
                    editor.putBoolean(name, Boolean.parseBoolean(value));
                }
            }

            // commit is synchronous, so the cleared and restored values are on disk before
            // importData moves on to the schedules.
            editor.commit();

        } catch (ParserConfigurationException | SAXException | IOException e) {
        }
    }
}
