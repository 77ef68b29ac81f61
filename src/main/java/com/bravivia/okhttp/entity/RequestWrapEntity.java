/*
 * Holds the common fields of a server answer so that fastjson can fill them through the setters
 * when parsing.
 */
package com.bravivia.okhttp.entity;

/**
 * The envelope of every server answer: {"code", "success", "message", "result"}. Subclasses declare
 * their own typed result (getResult and its setter).
 */
public class RequestWrapEntity {

    /**
     * These are set only by the parser or by callers; nothing here checks that code and success
     * agree.
     */
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
