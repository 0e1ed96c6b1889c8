/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

/** Thrown by a request that cannot build its headers or body. */
public class AuthFailureError extends VolleyError {
}
