/*
 * Binds a FortuneEntity's sixteen fields into Room's shared INSERT OR REPLACE statement, which
 * FortuneDaoImpl.insert executes. createQuery supplies the SQL, and bind fills placeholders 1 to
 * 16 in the same order as the column list there. Changing either side means changing the other to
 * match.
 */
package app.fortune.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.godofwealth2.model.persistence.FortuneEntity;

public final class FortuneEntityInsertAdapter extends EntityInsertionAdapter<FortuneEntity> {
    public FortuneEntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, FortuneEntity value) {
        // Each text field is checked and bound with bindNull when null, since bindString does not
        // accept null; the int fields need no such check.
        if (value.getCreatedAt() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getCreatedAt());
        }
        // Int fields are widened to long because the statement binds integers only through
        // bindLong.
        statement.bindLong(2, (long) value.getMoneyStar());
        if (value.getLoveTxt() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getLoveTxt());
        }
        if (value.getLuckyNum() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getLuckyNum());
        }
        if (value.getMoneyTxt() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getMoneyTxt());
        }
        statement.bindLong(6, (long) value.getSummaryStar());
        statement.bindLong(7, (long) value.getLoveStar());
        if (value.getLuckyTime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getLuckyTime());
        }
        if (value.getLuckyColor() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getLuckyColor());
        }
        if (value.getWorkTxt() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getWorkTxt());
        }
        if (value.getLuckyDirection() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getLuckyDirection());
        }
        if (value.getTime() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getTime());
        }
        if (value.getGrxz() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getGrxz());
        }
        if (value.getGeneralTxt() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getGeneralTxt());
        }
        // work_star sits at position 15, between general_txt and day_notice, matching the column
        // list in createQuery rather than any grouping of the star fields.
        statement.bindLong(15, (long) value.getWorkStar());
        if (value.getDayNotice() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, value.getDayNotice());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key constraint is deleted
        // and this one takes its place, so a conflicting insert overwrites instead of failing.
        return "INSERT OR REPLACE INTO `FortuneEntity` (`created_at`,`money_star`,`love_txt`,`lucky_num`,`money_txt`,`summary_star`,`love_star`,`lucky_time`,`lucky_color`,`work_txt`,`lucky_direction`,`time`,`grxz`,`general_txt`,`work_star`,`day_notice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
