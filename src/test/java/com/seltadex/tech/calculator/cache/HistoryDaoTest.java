/*
 * Checks the history DAO's live list against an in-memory Room database: two inserts arrive newest
 * first, and deleteAll leaves the observer an empty list rather than nothing.
 */
package com.seltadex.tech.calculator.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;
import com.seltadex.tech.calculator.cache.dao.HistoryDao;
import com.seltadex.tech.calculator.cache.model.HistoryEntity;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {
  @Test
  public void getAllIsNewestFirstAndDeleteAllEmptiesIt() {
    // Queries run on the calling thread, and LiveData posts each new value to the main thread, so
    // one idle() of the main looper delivers it before the asserts.
    Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
        .allowMainThreadQueries()
        .setQueryExecutor(Runnable::run)
        .build();
    HistoryDao dao = database.historyDao();
    AtomicReference<List<HistoryEntity>> seen = new AtomicReference<>();
    LiveData<List<HistoryEntity>> all = dao.getAll();
    Observer<List<HistoryEntity>> observer = seen::set;
    all.observeForever(observer);

    dao.insert(new HistoryEntity(0, "1+1", "2", 20L));
    // This later insert carries the smaller last argument, 10 against 20, yet is expected first,
    // so the order checked is not by that value.
    dao.insert(new HistoryEntity(0, "2×3", "6", 10L));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, seen.get().size());
    assertEquals("2×3", seen.get().get(0).getExpression());
    assertEquals("1+1", seen.get().get(1).getExpression());

    dao.deleteAll();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, seen.get().size());
    all.removeObserver(observer);
    database.close();
  }
}
