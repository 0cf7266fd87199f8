/*
 * Callback that receives a Context together with an IconBean list and a code.
 */
package com.garvavia.intface;

import android.content.Context;
import com.garvavia.bean.IconBean;
import java.util.List;

public interface LeftAllIconInterface {
	void InIcon(Context context, List<IconBean> list, int code);
}
