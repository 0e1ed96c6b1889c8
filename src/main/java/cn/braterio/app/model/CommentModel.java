/*
 * Holds one video comment and its replies, stored by the litesuits ORM in table video_comment. The
 * replies are a one-to-many list of CommentReplyModel rows, and commentId is the unique key. A
 * static picker also hands out four display colors in turn.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("video_comment")
public class CommentModel extends BaseModel {
	
	private String comment;
	private String nickName;
	private String date;
	private int size;
	private int generatedTime;
	@Unique
	private int commentId;
	private String imgUrl;
	@MapCollection(ArrayList.class)
	@Mapping(Relation.OneToMany)
	private List<CommentReplyModel> list;
	
	private static final long serialVersionUID = 3750188936536754210L;
	
	public final static String[] colors = {"#cbea23", "#fe8730", "#ff5a5a", "#53c2f4"};
 	/**
 	 * Shared by every caller and starts at 0; it holds the 1-based index of the color last
 	 * returned.
 	 */
 	public static int colorNow;
	/**
	 * Increments before reading, so the index wraps through 1 to 4. From 0 the first call returns
	 * colors[0] and the fourth returns colors[3]. The fifth call sees 5 > 4, resets to 1 and
	 * returns colors[0] again.
	 */
	public static String getColorNow() {
		
		colorNow++;
		if (colorNow > 4){
			colorNow = 1;
		}
		return colors[colorNow-1];
	}
	

	public String getComment() {
		return comment;
	}
	public CommentModel() {
	}
	
	public CommentModel(String comment, String nickName) {
		this.comment = comment;
		this.nickName = nickName;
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
	
	public List<CommentReplyModel> getList() {
		return list;
	}

	public void setList(List<CommentReplyModel> list) {
		this.list = list;
	}
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getGeneratedTime() {
		return generatedTime;
	}

	public void setGeneratedTime(int generatedTime) {
		this.generatedTime = generatedTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
}
