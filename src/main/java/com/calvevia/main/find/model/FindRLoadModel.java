package com.calvevia.main.find.model;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * 发现模块接口
 */

public interface FindRLoadModel {

    /**
     * 发现文章列表
     * @param pageNo 页码
     */
    RequestCall requestFindList(int pageNo);

    /**
     * 加载文章详情
     */
    RequestCall requestFindDetail(String articleId);
}
