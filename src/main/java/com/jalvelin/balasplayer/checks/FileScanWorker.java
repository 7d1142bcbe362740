/*
 * Scans the device for signs of unwanted files, processes and libraries, and runs one native
 * check, reporting each hit as a GuardWorker alert. It first walks a directory tree, recursively,
 * looking for file names that contain a marker. It then reads a per-process text file line by line
 * and collects the final segment of each line that ends with either of two suffixes. Each
 * collected name is tested against three markers, and finally the native method T2O4Z1 is called.
 * doWork returns success whatever it finds.
 */
package com.jalvelin.balasplayer.checks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import app.crypto.StringDecoder;

import database.SectionEntity;

import guard.AlertType;

import logging.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;

public class FileScanWorker extends Worker {

    public FileScanWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Implemented in native code, and called once near the end of doWork.
     */
    private native boolean T2O4Z1();

    /**
     * The file name is lowercased before the contains test, so this marker can only match if it is
     * itself lowercase.
     */
    public static final String suspectName =
            StringDecoder.decryptLocal(StringDecoder.formatIndex(185));

    /**
     * Depth-first recursion. listFiles returns null for a path that is not a readable directory,
     * which ends that branch. Each matching file enqueues its own alert, so three matching files
     * produce three alerts.
     */
    private void scanDirectory(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) return;

        for (File f : files) {
            if (f.isFile()) {
                if (f.getName().toLowerCase().contains(suspectName)) {
                    GuardWorker.enqueueAlert(getApplicationContext(), AlertType.SUSPECT_FILE);
                }
            } else if (f.isDirectory()) {
                scanDirectory(f.getAbsolutePath());
            }
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        scanDirectory(StringDecoder.decryptLocal(StringDecoder.formatIndex(186)));

        HashSet<String> names = new HashSet<>();
        int pid = android.os.Process.myPid();
        // The path is made of a prefix, this process's pid and a suffix, so it names a file
        // belonging to the current process.
        String filePath = StringDecoder.decryptLocal(StringDecoder.formatIndex(179)) + pid + StringDecoder.decryptLocal(StringDecoder.formatIndex(180));

        String suffix = StringDecoder.decryptLocal(StringDecoder.formatIndex(181));
        String otherSuffix = StringDecoder.decryptLocal(StringDecoder.formatIndex(182));
        String frameworkMarker = StringDecoder.decryptLocal(StringDecoder.formatIndex(183));
        String toolMarker = StringDecoder.decryptLocal(StringDecoder.formatIndex(184));

        // try-with-resources closes the reader even when a read throws.
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.endsWith(suffix) || line.endsWith(otherSuffix)) {
                    // If the separator does not occur, idx is -1 and substring(0) keeps the whole
                    // line.
                    int idx = line.lastIndexOf(SectionEntity.decode(""));
                    String part = line.substring(idx + 1);
                    // The HashSet removes duplicates, so a name listed on many lines raises each
                    // of its alerts only once.
                    names.add(part);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardWorker.enqueueAlert(getApplicationContext(), AlertType.READ_ERROR);
        }

        // One name can match several markers and so raise several alerts.
        for (String n : names) {
            if (n.contains(frameworkMarker)) {
                GuardWorker.enqueueAlert(getApplicationContext(), AlertType.FRAMEWORK_FOUND);
            }
            if (n.contains(toolMarker)) {
                GuardWorker.enqueueAlert(getApplicationContext(), AlertType.TOOL_FOUND);
            }
            if (n.contains(FileScanWorker.suspectName)) {
                GuardWorker.enqueueAlert(getApplicationContext(), AlertType.SUSPECT_PROCESS);
            }
        }

        // A true result raises NATIVE_DETECTED and then calls GuardWorker.K4G2R6.
        if (T2O4Z1()) {
            GuardWorker.enqueueAlert(getApplicationContext(), AlertType.NATIVE_DETECTED);
            GuardWorker.K4G2R6();
        }

        return Result.success();
    }
}
