package com.calvevia.main.login.even;

/**
 * 登陆成功后EVEN
 */

public class LoginSucessEven {
}
