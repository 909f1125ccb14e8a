/*
 * Collects upload records of one type and sends them through UploadTask once a count threshold is
 * reached, or when a flush is forced.
 */
package defaultpackage;

import android.text.TextUtils;

import com.money.common.service.bean.AbsUploadBean;

import java.util.ArrayList;
import java.util.List;

public class UploadBatch<T extends AbsUploadBean> {

    private final List<T> beans;
    private int count = 0;
    private String type;

    public UploadBatch(String type) {
        this.type = type;
        beans = new ArrayList<>();
    }

    /**
     * A null record is ignored. Every other call raises count, even when an existing item's
     * update() absorbs the new record instead of it being appended, so a batch can be sent holding
     * fewer items than count.
     */
    public void add(T uploadBean) {
        if (null == uploadBean) return;
        count += 1;
        AppEnvironment.getInstance().log(StringCrypt.decrypt("") + count);
        for (T item : beans) {
            if (item.update(uploadBean)) {
                flush(false);
                return;
            }
        }
        beans.add(uploadBean);
        flush(false);
    }

    /**
     * force skips the threshold, but an empty list still sends nothing. After a send, clear()
     * resets both the list and count. For four of the type markers, group's flush then runs as
     * well.
     */
    public void flush(boolean force) {
        if (force || shouldFlush()) {
            if (!beans.isEmpty()) {
                new UploadTask<>(type, beans).upload();
                AppEnvironment.getInstance().log(StringCrypt.decrypt(""));
                clear();
                if (TextUtils.equals(type, StringCrypt.decrypt("")) || TextUtils.equals(type, StringCrypt.decrypt("")) ||
                        TextUtils.equals(type, StringCrypt.decrypt("")) ||
                        TextUtils.equals(type, StringCrypt.decrypt(""))) {
                    group.getInstance().flush();
                }
            }
        }
    }

    /**
     * Two types wait for five add calls, so the fifth add triggers the upload. Every other type
     * uploads on each add, because count is at least 1 after any non-null add.
     */
    private boolean shouldFlush() {
        if (StringCrypt.decrypt("").equals(type) || StringCrypt.decrypt("").equals(type)) {
            return count >= 5;
        } else {
            return count >= 1;
        }
    }

    public void clear() {
        beans.clear();
        count = 0;
    }
}
