package permission

/** PermissionX's scope for explaining a request again, under the name the app imports it by. */
typealias RationaleScope = com.permissionx.guolindev.request.ExplainScope
