/*
 * Stand-in for the native library libdesla-lib.so, which can't be had.
 * Implements every `external fun` of com.obtefen.desla.constants.DeslaConstants.
 * Each function returns a value made only from its own name (the code);
 * d0001 (getBaseText) returns the server base URL from the app.server.url
 * setting (Java system property, else env APP_SERVER_URL, else
 * http://127.0.0.1:8080), without a trailing slash. The product names
 * d0002..d0006 are used as URL bases too, so they are server URL + "/<code>",
 * and so is d3001 (termsOfUseUrl), which is opened as a web page.
 */
#include "stub-common.h"

#define CLS_JNI(code, expr) STUB_JNI(com_obtefen_desla_constants_DeslaConstants, code, expr)
/* Path joined after getBaseText() or getProductName(): "/<code>" + tail. */
#define PATH(code, tail) CLS_JNI(code, (*env)->NewStringUTF(env, "/" #code tail))
/* Key returned raw (no base prefix): just the code. */
#define KEY(code) CLS_JNI(code, (*env)->NewStringUTF(env, #code))
/* Base URL: server URL + tail. */
#define BASE(code, tail) CLS_JNI(code, stub_with_server(env, tail))
/* Suffix filled by one String.format(raw, arg) call (String or Int; %s keeps ASCII digits). */
#define ARG "/%s"

BASE(d0001, "")                                             /* getBaseText */
BASE(d0002, "/d0002") BASE(d0003, "/d0003") BASE(d0004, "/d0004")
BASE(d0005, "/d0005") BASE(d0006, "/d0006")                 /* getProductName */
BASE(d3001, "/d3001")                                       /* getTermsNote */

/* no placeholder: plain join, or String.format(raw) with no arguments */
PATH(a1037, "") PATH(a1039, "") PATH(a1040, "") PATH(d1001, "") PATH(d1601, "")
PATH(d1602, "") PATH(d1603, "") PATH(d1604, "") PATH(d1605, "") PATH(d1607, "")
PATH(d1612, "") PATH(d1614, "") PATH(d1617, "") PATH(d1618, "") PATH(d1623, "")
PATH(d1624, "") PATH(d1625, "")

/* one placeholder */
PATH(a1038, ARG) PATH(d1606, ARG) PATH(d1608, ARG) PATH(d1609, ARG) PATH(d1610, ARG)
PATH(d1611, ARG) PATH(d1613, ARG) PATH(d1615, ARG) PATH(d1619, ARG) PATH(d1620, ARG)
PATH(d1621, ARG) PATH(d1622, ARG)

/* keys returned raw */
KEY(d3002) KEY(d3003) KEY(d3004) KEY(d3005) KEY(d3006) KEY(d3007) KEY(d3008)
