/*
 * A view contract that adds nothing beyond what MBaseView declares.
 */
package com.calvevia.main.home.view;

import com.calvevia.base.MBaseView;

public interface RealNameAuthenticationView extends MBaseView {

}
