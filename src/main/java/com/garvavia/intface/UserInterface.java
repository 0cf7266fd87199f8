/*
 * Callbacks for a RegisterBean and a LoginBean result, each with a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.LoginBean;
import com.garvavia.bean.RegisterBean;

public interface UserInterface {
	void Register(RegisterBean bean, int code);
	void Login(LoginBean bean, int code);
}
