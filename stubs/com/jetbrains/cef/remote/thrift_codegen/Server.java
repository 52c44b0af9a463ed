/*
 * Stand-in for the Server class of the remote-browser Thrift protocol (com.jetbrains.cef.remote.thrift_codegen).
 * The served dev.datlag:jcef jar lacks some of its nested classes and _Fields constants, and no served jar holds
 * it whole. Written from its one caller, Server$1: only the nested classes and _Fields constants that Server$1
 * names, the constants in the order Server$1 names them.
 */
package com.jetbrains.cef.remote.thrift_codegen;

/**
 * The nested classes here are empty apart from their _Fields enums. In Thrift-generated code each
 * args and result class implements TBase and has the fields and the read, write and validate
 * methods that carry a call's values. The outer generated class also holds the Iface, Client and
 * Processor types.
 */
public class Server {
  /**
   * In this stub the _Fields constants are bare enum values with no Thrift field id and no field
   * name. Thrift-generated _Fields implement TFieldIdEnum, so each constant gives getThriftFieldId
   * and getFieldName, and the enum offers findByThriftId and findByName lookups.
   */
  public static class connect_args { public enum _Fields { BACKWARD_CONNECTION_PIPE, IS_MASTER } }
  public static class connect_result { public enum _Fields { SUCCESS } }
  public static class connectTcp_args { public enum _Fields { BACKWARD_CONNECTION_PORT, IS_MASTER } }
  public static class connectTcp_result { public enum _Fields { SUCCESS } }
  public static class attach_args { public enum _Fields { CONNECTION_ID } }
  public static class attach_result { public enum _Fields {} }
  public static class log_args { public enum _Fields { MSG } }
  public static class echo_args { public enum _Fields { MSG } }
  public static class echo_result { public enum _Fields { SUCCESS } }
  public static class getServerInfo_args { public enum _Fields { REQUEST } }
  public static class getServerInfo_result { public enum _Fields { SUCCESS } }
  public static class stop_args { public enum _Fields {} }
  public static class Client_Create_args { public enum _Fields { HANDLERS_MASK } }
  public static class Client_Create_result { public enum _Fields { SUCCESS } }
  public static class Client_Dispose_args { public enum _Fields { CID } }
  public static class Client_AddHandlers_args { public enum _Fields { CID, HANDLERS_MASK } }
  public static class Client_RemoveHandlers_args { public enum _Fields { CID, HANDLERS_MASK } }
  public static class Client_AddMessageRouter_args { public enum _Fields { CID, MSG_ROUTER } }
  public static class Client_AddMessageRouter_result { public enum _Fields {} }
  public static class Client_RemoveMessageRouter_args { public enum _Fields { CID, MSG_ROUTER } }
  public static class Client_RemoveMessageRouter_result { public enum _Fields {} }
  public static class Browser_Create_args { public enum _Fields { CID, REQUEST_CONTEXT } }
  public static class Browser_Create_result { public enum _Fields { SUCCESS } }
  public static class Browser_StartNativeCreation_args { public enum _Fields { BID, URL } }
  public static class Browser_OpenDevTools_args { public enum _Fields { BID, X, Y } }
  public static class Browser_Close_args { public enum _Fields { BID } }
  public static class Browser_CloseDevTools_args { public enum _Fields { BID } }
  public static class Browser_Reload_args { public enum _Fields { BID } }
  public static class Browser_ReloadIgnoreCache_args { public enum _Fields { BID } }
  public static class Browser_LoadURL_args { public enum _Fields { BID, URL } }
  public static class Browser_LoadRequest_args { public enum _Fields { BID, REQUEST } }
  public static class Browser_LoadRequest_result { public enum _Fields {} }
  public static class Browser_GetURL_args { public enum _Fields { BID } }
  public static class Browser_GetURL_result { public enum _Fields { SUCCESS } }
  public static class Browser_ExecuteJavaScript_args { public enum _Fields { BID, CODE, URL, LINE } }
  public static class Browser_WasResized_args { public enum _Fields { BID } }
  public static class Browser_NotifyScreenInfoChanged_args { public enum _Fields { BID } }
  public static class Browser_Invalidate_args { public enum _Fields { BID } }
  public static class Browser_SendCefKeyEvent_args { public enum _Fields { BID, EVENT } }
  public static class Browser_SendMouseEvent_args { public enum _Fields { BID, EVENT_TYPE, X, Y, MODIFIERS, CLICK_COUNT, BUTTON } }
  public static class Browser_SendMouseWheelEvent_args { public enum _Fields { BID, SCROLL_TYPE, X, Y, MODIFIERS, DELTA, UNITS_TO_SCROLL } }
  public static class Browser_CanGoForward_args { public enum _Fields { BID } }
  public static class Browser_CanGoForward_result { public enum _Fields { SUCCESS } }
  public static class Browser_CanGoBack_args { public enum _Fields { BID } }
  public static class Browser_CanGoBack_result { public enum _Fields { SUCCESS } }
  public static class Browser_GoBack_args { public enum _Fields { BID } }
  public static class Browser_GoForward_args { public enum _Fields { BID } }
  public static class Browser_IsLoading_args { public enum _Fields { BID } }
  public static class Browser_IsLoading_result { public enum _Fields { SUCCESS } }
  public static class Browser_StopLoad_args { public enum _Fields { BID } }
  public static class Browser_GetMainFrame_args { public enum _Fields { BID } }
  public static class Browser_GetMainFrame_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFocusedFrame_args { public enum _Fields { BID } }
  public static class Browser_GetFocusedFrame_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFrameByIdentifier_args { public enum _Fields { BID, IDENTIFIER } }
  public static class Browser_GetFrameByIdentifier_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFrameByName_args { public enum _Fields { BID, NAME } }
  public static class Browser_GetFrameByName_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFrameCount_args { public enum _Fields { BID } }
  public static class Browser_GetFrameCount_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFrameIdentifiers_args { public enum _Fields { BID } }
  public static class Browser_GetFrameIdentifiers_result { public enum _Fields { SUCCESS } }
  public static class Browser_GetFrameNames_args { public enum _Fields { BID } }
  public static class Browser_GetFrameNames_result { public enum _Fields { SUCCESS } }
  public static class Browser_IsPopup_args { public enum _Fields { BID } }
  public static class Browser_IsPopup_result { public enum _Fields { SUCCESS } }
  public static class Browser_HasDocument_args { public enum _Fields { BID } }
  public static class Browser_HasDocument_result { public enum _Fields { SUCCESS } }
  public static class Browser_ViewSource_args { public enum _Fields { BID } }
  public static class Browser_GetSource_args { public enum _Fields { BID, STRING_VISITOR } }
  public static class Browser_GetText_args { public enum _Fields { BID, STRING_VISITOR } }
  public static class Browser_SetFocus_args { public enum _Fields { BID, ENABLE } }
  public static class Browser_GetZoomLevel_args { public enum _Fields { BID } }
  public static class Browser_GetZoomLevel_result { public enum _Fields { SUCCESS } }
  public static class Browser_SetZoomLevel_args { public enum _Fields { BID, VAL } }
  public static class Browser_StartDownload_args { public enum _Fields { BID, URL } }
  public static class Browser_Find_args { public enum _Fields { BID, SEARCH_TEXT, FORWARD, MATCH_CASE, FIND_NEXT } }
  public static class Browser_StopFinding_args { public enum _Fields { BID, CLEAR_SELECTION } }
  public static class Browser_ReplaceMisspelling_args { public enum _Fields { BID, WORD } }
  public static class Browser_SetFrameRate_args { public enum _Fields { BID, VAL } }
  public static class Browser_AddDevToolsMessageObserver_args { public enum _Fields { BID, OBSERVER } }
  public static class Browser_AddDevToolsMessageObserver_result { public enum _Fields { SUCCESS } }
  public static class Browser_ExecuteDevToolsMethod_args { public enum _Fields { BID, METHOD, PARAMETERS_AS_JSON, INT_CALLBACK } }
  public static class Browser_RunFileDialog_args { public enum _Fields { BID, MODE, TITLE, DEFAULT_FILE_PATH, ACCEPT_FILTERS, RUN_FILE_DIALOG_CALLBACK } }
  public static class Browser_PrintToPDF_args { public enum _Fields { BID, PATH, PDF_PRINT_SETTINGS, PDF_PRINT_CALLBACK } }
  public static class Browser_Print_args { public enum _Fields { BID } }
  public static class Browser_ImeSetComposition_args { public enum _Fields { BID, TEXT, UNDERLINES, REPLACEMENT_RANGE, SELECTION_RANGE } }
  public static class Browser_ImeCommitText_args { public enum _Fields { BID, TEXT, REPLACEMENT_RANGE, RELATIVE_CURSOR_POS } }
  public static class Browser_ImeFinishComposingText_args { public enum _Fields { BID, KEEP_SELECTION } }
  public static class Browser_ImeCancelComposing_args { public enum _Fields { BID } }
  public static class Frame_ExecuteJavaScript_args { public enum _Fields { FRAME_ID, CODE, URL, LINE } }
  public static class Frame_ExecuteJavaScript_result { public enum _Fields {} }
  public static class Frame_Dispose_args { public enum _Fields { FRAME_ID } }
  public static class Frame_GetParent_args { public enum _Fields { FRAME_ID } }
  public static class Frame_GetParent_result { public enum _Fields { SUCCESS } }
  public static class Frame_Undo_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Undo_result { public enum _Fields {} }
  public static class Frame_Redo_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Redo_result { public enum _Fields {} }
  public static class Frame_Cut_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Cut_result { public enum _Fields {} }
  public static class Frame_Copy_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Copy_result { public enum _Fields {} }
  public static class Frame_Paste_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Paste_result { public enum _Fields {} }
  public static class Frame_Delete_args { public enum _Fields { FRAME_ID } }
  public static class Frame_Delete_result { public enum _Fields {} }
  public static class Frame_SelectAll_args { public enum _Fields { FRAME_ID } }
  public static class Frame_SelectAll_result { public enum _Fields {} }
  public static class Request_Create_args { public enum _Fields {} }
  public static class Request_Create_result { public enum _Fields { SUCCESS } }
  public static class Request_Dispose_args { public enum _Fields { REQUEST_ID } }
  public static class Request_Update_args { public enum _Fields { REQUEST } }
  public static class Request_Update_result { public enum _Fields {} }
  public static class Request_GetPostData_args { public enum _Fields { REQUEST } }
  public static class Request_GetPostData_result { public enum _Fields { SUCCESS } }
  public static class Request_SetPostData_args { public enum _Fields { REQUEST, POST_DATA } }
  public static class Request_SetPostData_result { public enum _Fields {} }
  public static class Request_GetHeaderByName_args { public enum _Fields { REQUEST, NAME } }
  public static class Request_GetHeaderByName_result { public enum _Fields { SUCCESS } }
  public static class Request_SetHeaderByName_args { public enum _Fields { REQUEST, NAME, VALUE, OVERWRITE } }
  public static class Request_SetHeaderByName_result { public enum _Fields {} }
  public static class Request_GetHeaderMap_args { public enum _Fields { REQUEST } }
  public static class Request_GetHeaderMap_result { public enum _Fields { SUCCESS } }
  public static class Request_SetHeaderMap_args { public enum _Fields { REQUEST, HEADER_MAP } }
  public static class Request_SetHeaderMap_result { public enum _Fields {} }
  public static class Request_Set_args { public enum _Fields { REQUEST, URL, METHOD, POST_DATA, HEADER_MAP } }
  public static class Request_Set_result { public enum _Fields {} }
  public static class Response_Update_args { public enum _Fields { RESPONSE } }
  public static class Response_Update_result { public enum _Fields {} }
  public static class Response_GetHeaderByName_args { public enum _Fields { RESPONSE, NAME } }
  public static class Response_GetHeaderByName_result { public enum _Fields { SUCCESS } }
  public static class Response_SetHeaderByName_args { public enum _Fields { RESPONSE, NAME, VALUE, OVERWRITE } }
  public static class Response_SetHeaderByName_result { public enum _Fields {} }
  public static class Response_GetHeaderMap_args { public enum _Fields { RESPONSE } }
  public static class Response_GetHeaderMap_result { public enum _Fields { SUCCESS } }
  public static class Response_SetHeaderMap_args { public enum _Fields { RESPONSE, HEADER_MAP } }
  public static class Response_SetHeaderMap_result { public enum _Fields {} }
  public static class Callback_Dispose_args { public enum _Fields { CALLBACK } }
  public static class Callback_Continue_args { public enum _Fields { CALLBACK } }
  public static class Callback_Cancel_args { public enum _Fields { CALLBACK } }
  public static class AuthCallback_Dispose_args { public enum _Fields { AUTH_CALLBACK } }
  public static class AuthCallback_Continue_args { public enum _Fields { AUTH_CALLBACK, USERNAME, PASSWORD } }
  public static class AuthCallback_Cancel_args { public enum _Fields { AUTH_CALLBACK } }
  public static class CefRunContextMenuCallback_Dispose_args { public enum _Fields { SELF } }
  public static class CefRunContextMenuCallback_Dispose_result { public enum _Fields {} }
  public static class CefRunContextMenuCallback_Continue_args { public enum _Fields { SELF, COMMAND_ID, EVENT_FLAG } }
  public static class CefRunContextMenuCallback_Continue_result { public enum _Fields {} }
  public static class CefRunContextMenuCallback_Cancel_args { public enum _Fields { SELF } }
  public static class CefRunContextMenuCallback_Cancel_result { public enum _Fields {} }
  public static class MessageRouter_Create_args { public enum _Fields { QUERY, CANCEL } }
  public static class MessageRouter_Create_result { public enum _Fields { SUCCESS } }
  public static class MessageRouter_Dispose_args { public enum _Fields { MSG_ROUTER } }
  public static class MessageRouter_AddHandler_args { public enum _Fields { MSG_ROUTER, HANDLER, FIRST } }
  public static class MessageRouter_AddHandler_result { public enum _Fields {} }
  public static class MessageRouter_RemoveHandler_args { public enum _Fields { MSG_ROUTER, HANDLER } }
  public static class MessageRouter_RemoveHandler_result { public enum _Fields {} }
  public static class MessageRouter_CancelPending_args { public enum _Fields { MSG_ROUTER, BID, HANDLER } }
  public static class MessageRouter_CancelPending_result { public enum _Fields {} }
  public static class QueryCallback_Dispose_args { public enum _Fields { QCALLBACK } }
  public static class QueryCallback_Success_args { public enum _Fields { QCALLBACK, RESPONSE } }
  public static class QueryCallback_Failure_args { public enum _Fields { QCALLBACK, ERROR_CODE, ERROR_MESSAGE } }
  public static class SchemeHandlerFactory_Register_args { public enum _Fields { SCHEME_NAME, DOMAIN_NAME, SCHEME_HANDLER_FACTORY } }
  public static class ClearAllSchemeHandlerFactories_args { public enum _Fields {} }
  public static class RequestContext_GetGlobal_args { public enum _Fields {} }
  public static class RequestContext_GetGlobal_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_Create_args { public enum _Fields { REQUEST_CONTEXT_HANDLER } }
  public static class RequestContext_Create_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_Dispose_args { public enum _Fields { REQUEST_CONTEXT } }
  public static class RequestContext_HasPreference_args { public enum _Fields { REQUEST_CONTEXT, NAME } }
  public static class RequestContext_HasPreference_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_GetPreference_args { public enum _Fields { REQUEST_CONTEXT, NAME } }
  public static class RequestContext_GetPreference_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_GetAllPreferences_args { public enum _Fields { REQUEST_CONTEXT, INCLUDE_DEFAULTS } }
  public static class RequestContext_GetAllPreferences_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_CanSetPreference_args { public enum _Fields { REQUEST_CONTEXT, NAME } }
  public static class RequestContext_CanSetPreference_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_SetPreference_args { public enum _Fields { REQUEST_CONTEXT, NAME, VALUE } }
  public static class RequestContext_SetPreference_result { public enum _Fields { SUCCESS } }
  public static class RequestContext_ClearCertificateExceptions_args { public enum _Fields { REQUEST_CONTEXT, COMPLETION_CALLBACK } }
  public static class RequestContext_CloseAllConnections_args { public enum _Fields { REQUEST_CONTEXT, COMPLETION_CALLBACK } }
  public static class CookieManager_Create_args { public enum _Fields {} }
  public static class CookieManager_Create_result { public enum _Fields { SUCCESS } }
  public static class CookieManager_Dispose_args { public enum _Fields { COOKIE_MANAGER } }
  public static class CookieManager_VisitAllCookies_args { public enum _Fields { COOKIE_MANAGER, VISITOR } }
  public static class CookieManager_VisitAllCookies_result { public enum _Fields { SUCCESS } }
  public static class CookieManager_VisitUrlCookies_args { public enum _Fields { COOKIE_MANAGER, VISITOR, URL, INCLUDE_HTTP_ONLY } }
  public static class CookieManager_VisitUrlCookies_result { public enum _Fields { SUCCESS } }
  public static class CookieManager_SetCookie_args { public enum _Fields { COOKIE_MANAGER, URL, COOKIE } }
  public static class CookieManager_SetCookie_result { public enum _Fields { SUCCESS } }
  public static class CookieManager_DeleteCookies_args { public enum _Fields { COOKIE_MANAGER, URL, COOKIE_NAME } }
  public static class CookieManager_DeleteCookies_result { public enum _Fields { SUCCESS } }
  public static class CookieManager_FlushStore_args { public enum _Fields { COOKIE_MANAGER, COMPLETION_CALLBACK } }
  public static class CookieManager_FlushStore_result { public enum _Fields { SUCCESS } }
  public static class Registration_Dispose_args { public enum _Fields { REGISTRATION } }
  public static class MediaAccessCallback_Dispose_args { public enum _Fields { MEDIA_ACCESS_CALLBACK } }
  public static class MediaAccessCallback_Continue_args { public enum _Fields { MEDIA_ACCESS_CALLBACK, ALLOWED_PERMISSIONS } }
  public static class MediaAccessCallback_Cancel_args { public enum _Fields { MEDIA_ACCESS_CALLBACK } }
}
