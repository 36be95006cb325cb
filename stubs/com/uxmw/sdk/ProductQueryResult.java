/* Stand-in for the channel SDK's product query result (com.uxmw.sdk); the stand-in queries none. */
package com.uxmw.sdk;

public class ProductQueryResult {
}
