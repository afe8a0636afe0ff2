// Stand-in for the music server behind the SDK (com.cmsc.cmmusic), which can't be had: it answers
// from catalogue.txt beside this file. Billing answers unpaid unless a test sets it paid.
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Looper;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MusicServer {
    static final String OK = "000000";
    static final String NO_MORE = "300002";
    static final String NO_SONG = "300003";
    static final String UNPAID = "300004";

    static String base;
    static String mobile;
    static String uid;
    static final List<MusicInfo> box = Collections.synchronizedList(new ArrayList<MusicInfo>());
    static final List<ChartInfo> charts = new ArrayList<ChartInfo>();
    static final List<MusicInfo> songs = new ArrayList<MusicInfo>();
    static final Map<String, List<MusicInfo>> chartSongs = new HashMap<String, List<MusicInfo>>();
    static volatile boolean paid;

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                MusicServer.class.getResourceAsStream("catalogue.txt"), StandardCharsets.UTF_8))) {
            List<String> boxIds = new ArrayList<String>();
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.split("\t");
                if (f[0].equals("base")) {
                    base = f[1];
                } else if (f[0].equals("account")) {
                    mobile = f[1];
                    uid = f[2];
                    boxIds = Arrays.asList(f[3].split(","));
                } else if (f[0].equals("chart")) {
                    charts.add(new ChartInfo(f[1], f[2]));
                    chartSongs.put(f[1], new ArrayList<MusicInfo>());
                } else if (f[0].equals("song")) {
                    MusicInfo song = new MusicInfo(f[1], f[3], f[4], f[5],
                            f[6].equals("y") ? base + "ring/" + f[1] + ".mp3" : null,
                            base + "song/" + f[1] + ".mp3", base + "pic/" + f[1] + ".jpg");
                    songs.add(song);
                    for (String code : f[2].split(","))
                        chartSongs.get(code).add(song);
                }
            }
            for (String id : boxIds)
                box.add(song(id));
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.txt", e);
        }
    }

    private MusicServer() {
    }

    /** Billing answers paid only after a test's own call to this. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    static MusicInfo song(String id) {
        for (MusicInfo song : songs) {
            if (song.getMusicId().equals(id))
                return song;
        }
        return null;
    }

    /** Page number (from 1) of size items, or null when that page holds nothing. */
    static <T> List<T> page(List<T> all, int number, int size) {
        int from = (number - 1) * size;
        if (number < 1 || size < 1 || from >= all.size())
            return null;
        return new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** Hands the answer to the app's callback on the main thread, as the SDK does. */
    static void answer(final CMMusicCallback callback, final Object result) {
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.operationResult(result);
            }
        });
    }
}
