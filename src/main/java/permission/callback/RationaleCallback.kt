package permission.callback

/** PermissionX's explain-reason callback, under the name the app imports it by. */
typealias RationaleCallback = com.permissionx.guolindev.callback.ExplainReasonCallback
