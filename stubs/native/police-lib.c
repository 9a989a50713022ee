/*
 * Stand-in for the native library libpolice-lib.so, which can't be had.
 * Implements every `external fun` of com.obtefen.police.constants.Constants.
 * Each function returns a value made only from its own name (the code);
 * a0001 (serverUrl) returns the server base URL from the app.server.url
 * setting (Java system property, else env APP_SERVER_URL, else
 * http://127.0.0.1:8080), without a trailing slash. a3001 (termsOfUseUrl, opened
 * as a web page) is server URL + "/a3001".
 */
#include "stub-common.h"

#define CLS_JNI(code, expr) STUB_JNI(com_obtefen_police_constants_Constants, code, expr)
/* Path appended to serverUrl by Constants.kt: "/<code>" + tail. */
#define PATH(code, tail) CLS_JNI(code, (*env)->NewStringUTF(env, "/" #code tail))
/* Key returned raw (no serverUrl prefix): just the code. */
#define KEY(code) CLS_JNI(code, (*env)->NewStringUTF(env, #code))
/* Suffix filled by one .format(arg) call (String, Long or Int; %s keeps ASCII digits). */
#define ARG "/%s"

CLS_JNI(a0001, stub_with_server(env, ""))   /* serverUrl */

/* no placeholder: plain concatenation, never formatted (or formatted with no args) */
PATH(a1001, "") PATH(a1002, "") PATH(a1003, "") PATH(a1004, "") PATH(a1008, "")
PATH(a1016, "") PATH(a1017, "") PATH(a1018, "") PATH(a1019, "") PATH(a1020, "")
PATH(a1023, "") PATH(a1025, "") PATH(a1028, "") PATH(a1029, "") PATH(a1030, "")
PATH(a1034, "") PATH(a1042, "") PATH(a1045, "") PATH(a1049, "") PATH(a1050, "")
PATH(a1052, "") PATH(a1053, "") PATH(a1054, "") PATH(a1501, "") PATH(a1503, "")
PATH(a1504, "") PATH(a1505, "") PATH(a1507, "")

/* one placeholder: the getter calls .format(oneArg) on serverUrl + value */
PATH(a1005, ARG) PATH(a1006, ARG) PATH(a1007, ARG) PATH(a1009, ARG) PATH(a1010, ARG)
PATH(a1011, ARG) PATH(a1012, ARG) PATH(a1013, ARG) PATH(a1014, ARG) PATH(a1015, ARG)
PATH(a1021, ARG) PATH(a1022, ARG) PATH(a1024, ARG) PATH(a1026, ARG) PATH(a1027, ARG)
PATH(a1035, ARG) PATH(a1036, ARG) PATH(a1037, ARG) PATH(a1038, ARG) PATH(a1039, ARG)
PATH(a1040, ARG) PATH(a1041, ARG) PATH(a1043, ARG) PATH(a1044, ARG) PATH(a1046, ARG)
PATH(a1047, ARG) PATH(a1048, ARG) PATH(a1051, ARG) PATH(a1502, ARG) PATH(a1506, ARG)

/* the terms of use page, opened as it is: server URL + "/<code>" */
CLS_JNI(a3001, stub_with_server(env, "/a3001"))

/* keys returned raw */
KEY(a2001) KEY(a3002) KEY(a3003) KEY(a3004) KEY(a3005) KEY(a3006)
