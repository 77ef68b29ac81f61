/*
 * Declares a model interface for real-name authentication with no methods.
 */
package com.calvevia.main.home.model;

public interface RealNameAuthenticationModel {
}
