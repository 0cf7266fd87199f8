/*
 * Two callbacks, one for a comment list and one for a commit ResultBean, each with a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ResultBean;
import java.util.List;

public interface All_CommentInterface {
	void InComment(List<CommentsBean> list, int code);
	void CommitComment(ResultBean bean, int code);
}
