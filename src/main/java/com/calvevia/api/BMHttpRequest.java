/*
 * Keeps every backend address as a static string built by joining a path onto one base address.
 * The base is read from the system property once, when the class is first loaded.
 */
package com.calvevia.api;

/**
 * Addresses of the backend. The system property carloan.api replaces the base address (runs and
 * tests point it at the stand-in server); every other address is derived from it.
 */
public class BMHttpRequest {

    /**
     * This is read only at class initialisation, so the property must be set before anything
     * touches this class. Reassigning apiUrl later leaves every address derived from it unchanged.
     */
    public static String apiUrl = System.getProperty("carloan.api", "https://api.carloan.example/client");
    public static String riskUrl = apiUrl;

    /**
     * Callers append the article id directly: id 7 gives the base plus /article.html?id=7.
     */
    public static String FIND_ARTICLE_URL = apiUrl + "/article.html?id=";
    public static String findDetailUrl = apiUrl + "/findDetail.html";
    public static String platformAgreeUrl = apiUrl + "/platformAgree.html";
    public static String userAgreeUrl = apiUrl + "/userAgree.html";
    public static String bookAgreeUrl = apiUrl + "/bookAgree.html";
    public static String privacyPolicyUrl = apiUrl + "/privacyPolicy.html";
    public static String registerAgreementUrl = apiUrl + "/registerAgreement.html";
}
