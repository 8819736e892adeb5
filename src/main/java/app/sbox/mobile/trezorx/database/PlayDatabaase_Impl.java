package app.sbox.mobile.trezorx.database;

import android.content.Context;

import dao.PlayDataDao;
import dao.PlayDataDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import support.b0;
import support.c0_2;
import support.k_2;
import support.p_2;

public final class PlayDatabaase_Impl extends PlayDatabaase {

    public volatile PlayDataDao_Impl _playDataDao;

    @Override
    public final o3.b_2 e(k_2 config) {
        c0_2 openHelper = new c0_2(config, new c0_2.a_2(1) {
            @Override
            public final void a(o3.a_2 db) {
                p3.a_2 database = (p3.a_2) db;
                // This schema must agree with the column map checked in g. Changing one without
                // the other makes the check fail when the database is opened.
                database.o("CREATE TABLE IF NOT EXISTS `playDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `value` TEXT NOT NULL)");
                database.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must stay equal to the first string passed to the open
                // helper below.
                database.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd212e190b98a1adfc80d73ede220105c')");
            }

            @Override
            public final void b(o3.a_2 db) {
                ((p3.a_2) db).o("DROP TABLE IF EXISTS `playDataTable`");
                List<b0.b_2> callbacks = PlayDatabaase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // This only checks that each callback entry is non-null. A null entry
                        // throws NullPointerException.
                        Objects.requireNonNull(PlayDatabaase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void c() {
                List<b0.b_2> callbacks = PlayDatabaase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PlayDatabaase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void d(o3.a_2 db) {
                // The database is stored on the instance before l and the callbacks are called
                // with it.
                PlayDatabaase_Impl.this.a = db;
                PlayDatabaase_Impl.this.l(db);
                List<b0.b_2> callbacks = PlayDatabaase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        PlayDatabaase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(o3.a_2 db) {
                m3.c_2.a(db);
            }

            // Compares the table found on disk with the expected columns.
            @Override
            public final c0_2.b_2 g(o3.a_2 db) {
                HashMap<String, m3.d_2.a_2> map = new HashMap<>(4);
                // Each entry mirrors a column of the CREATE TABLE above. id is the only one with 1
                // in the fourth argument, matching its primary key.
                map.put("id", new m3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                map.put("type", new m3.d_2.a_2("type", "TEXT", true, 0, null, 1));
                map.put("mediaId", new m3.d_2.a_2("mediaId", "TEXT", true, 0, null, 1));
                map.put("value", new m3.d_2.a_2("value", "TEXT", true, 0, null, 1));
                HashSet<m3.d_2.b_2> set = new HashSet<>(0);
                HashSet<m3.d_2.d_3> set1 = new HashSet<>(0);
                m3.d_2 expected = new m3.d_2("playDataTable", map, set, set1);
                m3.d_2 found = m3.d_2.a(db, "playDataTable");
                // On a mismatch the result carries false and both descriptions. True with no
                // message means the table on disk matches.
                if (!expected.equals(found)) {
                    return new c0_2.b_2(false,
                            "playDataTable(app.sbox.mobile.trezorx.database.PlayData).\n Expected:\n" + expected
                            + "\n Found:\n" + found);
                }
                return new c0_2.b_2(true, null);
            }
        }, "d212e190b98a1adfc80d73ede220105c", "07db490ebae31b25992c8e133dd000b4");
        Context context = config.b;
        String name = config.c;
        // A null context fails here, before any sqlite configuration is built or opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        o3.b_2.b_3 sqliteConfig = new o3.b_2.b_3(context, name, openHelper, false);
        return config.a.a(sqliteConfig);
    }

    @Override
    public final p_2 d() {
        // playDataTable is the only table passed.
        return new p_2(this, new HashMap(0), new HashMap(0), "playDataTable");
    }

    @Override
    public final List f() {
        return Arrays.asList(new l3.b_2[0]);
    }

    @Override
    public final Set<Class<? extends l3.a_2>> g() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // PlayDataDao maps to an empty list.
        map.put(PlayDataDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final PlayDataDao playDataDao() {
        // This follows the same double-checked pattern as the database provider, so only one
        // PlayDataDao_Impl is ever created per database.
        if (_playDataDao != null) {
            return _playDataDao;
        }
        synchronized (this) {
            if (_playDataDao == null) {
                _playDataDao = new PlayDataDao_Impl(this);
            }
            return _playDataDao;
        }
    }
}
