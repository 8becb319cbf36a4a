// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory tables of JSON rows with numeric ids. Every access locks the server's one lock, so
 * handlers and test threads see a consistent store. Rows handed out are the stored objects: edit
 * them only while holding {@link #lock} (handlers always do).
 */
public final class Store {
    final Object lock;
    private final Map<String, Table> tables = new LinkedHashMap<>();

    Store(Object lock) {
        this.lock = lock;
    }

    /** The table of that name, created empty on first use. */
    public Table table(String name) {
        synchronized (lock) {
            return tables.computeIfAbsent(name, n -> new Table(n, lock));
        }
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(size, 1))));
    }

    public static final class Table {
        public final String name;
        private final Object lock;
        private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        private int[] next = {1};

        Table(String name, Object lock) {
            this.name = name;
            this.lock = lock;
        }

        /** Stores the row under a new id, written into the row as {@code idField}. */
        public JsonObject insert(String idField, JsonObject row) {
            synchronized (lock) {
                int id = next[0]++;
                row.addProperty(idField, id);
                rows.put(id, row);
                return row;
            }
        }

        /** Draws this table's new ids from the other's count too: the two answer to one id. */
        public void shareIds(Table other) {
            synchronized (lock) {
                other.next = next;
            }
        }

        public JsonObject get(int id) {
            synchronized (lock) {
                return rows.get(id);
            }
        }

        /** The row, or an answer "<what>不存在" (code 1) when there is none. */
        public JsonObject require(int id, String what) {
            JsonObject row = get(id);
            if (row == null) throw ApiError.fail(what + "不存在");
            return row;
        }

        public boolean remove(int id) {
            synchronized (lock) {
                return rows.remove(id) != null;
            }
        }

        public List<JsonObject> all() {
            synchronized (lock) {
                return new ArrayList<>(rows.values());
            }
        }

        public List<JsonObject> find(Predicate<JsonObject> p) {
            synchronized (lock) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : rows.values()) if (p.test(r)) out.add(r);
                return out;
            }
        }

        public JsonObject first(Predicate<JsonObject> p) {
            List<JsonObject> l = find(p);
            return l.isEmpty() ? null : l.get(0);
        }

        /** Rows where field equals value (compared as strings). */
        public List<JsonObject> where(String field, Object value) {
            String v = String.valueOf(value);
            return find(r -> v.equals(Json.str(r, field)));
        }

        /** Newest first (by id field), the usual order of the app's lists. */
        public List<JsonObject> newestFirst(List<JsonObject> l, String idField) {
            l.sort(Comparator.comparingInt((JsonObject r) -> Json.integer(r, idField)).reversed());
            return l;
        }

        public int size() {
            synchronized (lock) {
                return rows.size();
            }
        }
    }
}
