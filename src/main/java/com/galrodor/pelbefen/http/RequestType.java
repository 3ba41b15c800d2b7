/*
 * Request kinds that ApiClient stores through setRequestType.
 */
package com.galrodor.pelbefen.http;

public enum RequestType {
    Json,
    Get
}
