/*
 * Saves CommentModel rows with CommentReplyModel children through FTDB on a named database file.
 * It checks that a second save under the same commentId replaces the row and its children, that
 * delete removes the children too, and that a named database stays apart from the default one.
 */
package cn.braterio.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.braterio.app.model.CommentModel;
import cn.braterio.app.model.CommentReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** FTDB over the LiteOrm replacement: unique replace, cascade child list, query and delete. */
@RunWith(RobolectricTestRunner.class)
public class FTDBTest {

    @Test
    public void aSecondSaveWithTheSameUniqueIdReplacesTheRowAndItsReplies() {
        Context context = RuntimeEnvironment.getApplication();
        FTDB db = FTDB.create(context, "ftdb_test.db");

        db.save(comment(11, "first", 101, 102));
        // Same commentId 11 with new text and only reply 103, so the row and its replies 101 and
        // 102 are expected to be replaced.
        db.save(comment(11, "edited", 103));
        db.save(comment(12, "other"));

        List<CommentModel> stored = db.findAllByWhere(CommentModel.class, "commentId", 11);
        assertEquals(1, stored.size());
        assertEquals("edited", stored.get(0).getComment());
        assertEquals(1, stored.get(0).getList().size());
        assertEquals(103, stored.get(0).getList().get(0).getCommentId());
        // Two rows, 11 and 12, so the second save added no row.
        assertEquals(2, db.queryCount(CommentModel.class));

        db.delete(db.findFirstByWhere(CommentModel.class, "commentId", 11));
        assertNull(db.findFirstByWhere(CommentModel.class, "commentId", 11));
        assertNotNull(db.findFirstByWhere(CommentModel.class, "commentId", 12));
        // Comment 12 has no replies and the deleted 11 took 103 with it, so no reply rows remain.
        assertEquals(0, db.queryCount(CommentReplyModel.class));
    }

    @Test
    public void theDefaultDatabaseStaysTheDefaultAfterAnotherIsOpened() {
        Context context = RuntimeEnvironment.getApplication();
        FTDB.create(context, "ftdb_user_test.db").save(comment(21, "in the user db"));

        // create(context) with no name opens the default database, which never saw comment 21.
        assertNull(FTDB.create(context).findFirstByWhere(CommentModel.class, "commentId", 21));
    }

    private static CommentModel comment(int id, String text, int... replyIds) {
        CommentModel comment = new CommentModel(text, "Ann");
        comment.setCommentId(id);
        List<CommentReplyModel> replies = new ArrayList<>();
        for (int replyId : replyIds) {
            CommentReplyModel reply = new CommentReplyModel();
            reply.setCommentId(replyId);
            replies.add(reply);
        }
        comment.setList(replies);
        return comment;
    }
}
