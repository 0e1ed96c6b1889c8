/*
 * Holds one reply under a video comment, stored by the litesuits ORM in table video_reply_comment.
 * CommentModel reaches these rows through its one-to-many list. Each reply carries the author's
 * name and image, a second name and image with the suffix Re, and an int flag about showing that
 * second name.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("video_reply_comment")
public class CommentReplyModel extends BaseModel {
	
	private String comment;
	private String nickName;
	private String nickNameRe;
	private String imgUrl;
	private String imgUrlRe;
	private int showNickNameRe;
	private String date;
	/**
	 * Unique column, so two saved replies cannot share a commentId.
	 */
	@Unique
	private int commentId;
	
	private static final long serialVersionUID = 8306621570045914151L;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public String getImgUrlRe() {
		return imgUrlRe;
	}

	public void setImgUrlRe(String imgUrlRe) {
		this.imgUrlRe = imgUrlRe;
	}
	
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getNickNameRe() {
		return nickNameRe;
	}

	public void setNickNameRe(String nickNameRe) {
		this.nickNameRe = nickNameRe;
	}

	public int getShowNickNameRe() {
		return showNickNameRe;
	}

	public void setShowNickNameRe(int showNickNameRe) {
		this.showNickNameRe = showNickNameRe;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
}
