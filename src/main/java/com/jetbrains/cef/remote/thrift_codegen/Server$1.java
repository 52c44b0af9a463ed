/*
 * Builds int tables, once while the class is initialized, that turn the ordinal of a constant in
 * each nested Server _Fields enum into a small case number. Each table is sized from its enum's
 * values().length, so any ordinal is a valid index, and it starts zero-filled. The static block
 * then writes 1, 2, 3 and so on into the slots of the constants it names, in the order it names
 * them, and guards each write on its own. Slots never written, or whose constant cannot be linked,
 * keep 0, which matches no written case number. No table reads another, so a table only has to be
 * allocated before its slots are written.
 */
package com.jetbrains.cef.remote.thrift_codegen;

// Switch-map lookup tables for the field enums of the Server message classes.
class Server$1 {

			/**
			 * Blank final: the static block gives it its single value when it allocates the array,
			 * and Java rejects the class if a blank static final is left unassigned or assigned
			 * twice by the end of static initialization. For this table the block writes no slot,
			 * so looking up any Frame_Cut_result constant's ordinal yields 0.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_result$_Fields[];

			/**
			 * Gets one written slot, FRAME_ID mapped to 1. Worked case: if FRAME_ID has ordinal 0
			 * in an enum of two constants, the array reads {1, 0}, so FRAME_ID selects case 1 and
			 * the other constant reads the 0 that no case number uses.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_args$_Fields[];

			/**
			 * Allocated in the block and then left untouched, as are the result tables for Frame
			 * Undo, Redo, Cut, Copy, Paste, Delete and SelectAll. Every entry reads 0, so no
			 * constant of these enums selects a numbered case through this table.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_result$_Fields[];

			/**
			 * The block allocates this table and writes nothing into it, while the matching
			 * Request_Create_result table maps SUCCESS to 1. A constant added to this enum
			 * therefore reads 0 here until a guarded write for it is added after the allocation.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_result$_Fields[];

			/**
			 * Keyed by REQUEST_ID, where the other Request_* argument tables put REQUEST at 1.
			 * Each _Fields enum is its own type, so its ordinals index only its own table, and a
			 * constant with the same name in another enum is never looked up here.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Update_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Update_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_result$_Fields[];

			/**
			 * Gets five case numbers: REQUEST 1, URL 2, METHOD 3, POST_DATA 4, HEADER_MAP 5. The
			 * numbers mean something only inside one table: 4 is POST_DATA here but OVERWRITE in
			 * the Request_SetHeaderByName_args table.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_Update_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_Update_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_result$_Fields[];

			/**
			 * This table and the Callback_Continue_args and Callback_Cancel_args tables each map
			 * only CALLBACK to 1. They stay separate arrays even though their contents may match,
			 * because each one is indexed by the ordinals of a different enum and each length
			 * comes from that enum's own values().
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Continue_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Cancel_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Continue_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Cancel_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Dispose_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Cancel_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Cancel_result$_Fields[];

			/**
			 * Maps QUERY to 1 and CANCEL to 2. If CANCEL were declared before QUERY in its enum,
			 * their ordinals would be 0 and 1, the array would read {2, 1}, and QUERY would still
			 * reach case 1: the case numbers follow the order written in the block, not the enum's
			 * declaration order.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_result$_Fields[];

			/**
			 * Gets MSG_ROUTER 1, BID 2 and HANDLER 3. The matching result table is allocated with
			 * no writes, so all of its slots stay 0.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Success_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields[];

			/**
			 * Gets SCHEME_NAME 1, DOMAIN_NAME 2 and SCHEME_HANDLER_FACTORY 3. Each write has its
			 * own try, so if DOMAIN_NAME could not be linked, the slots for cases 1 and 3 would
			 * still be written and only DOMAIN_NAME's slot would keep 0.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields[];

			/**
			 * Allocated with no writes. Its length is whatever values().length reports for this
			 * enum; with zero constants the array is empty, and since such an enum has no
			 * constant, no lookup into it can happen.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$ClearAllSchemeHandlerFactories_args$_Fields[];

			/**
			 * Allocated with no writes, while the paired RequestContext_GetGlobal_result table
			 * maps SUCCESS to 1; the block fills the result table first and then allocates this
			 * one.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetGlobal_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetGlobal_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_ClearCertificateExceptions_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CloseAllConnections_args$_Fields[];

			/**
			 * Allocated with no writes, and the block moves on straight to the
			 * RequestContext_CloseAllConnections_args table with no try in between, because there
			 * is no constant here to guard.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Dispose_args$_Fields[];

			/**
			 * Gets COOKIE_MANAGER 1 and VISITOR 2. The URL-based visit table adds URL 3 and
			 * INCLUDE_HTTP_ONLY 4, so VISITOR is case 2 in both tables, reached through two
			 * different arrays indexed by two different enums.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_result$_Fields[];

			/**
			 * Holds a single mapping, REGISTRATION to 1; any other constant of its enum reads 0.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Registration_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Continue_args$_Fields[];

			/**
			 * Allocated by its own initializer rather than inside the block. Static initializers
			 * run in the order they appear, and this one comes before the static block, so the
			 * array already exists when the block's first statement writes MEDIA_ACCESS_CALLBACK
			 * into it without an allocation of its own.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Cancel_args$_Fields[] = new int[Server.MediaAccessCallback_Cancel_args._Fields.values().length];

    /**
     * Declared in int[] form rather than with the brackets after the name; the type is the same as
     * the fields above, and it is likewise a blank final assigned in the block. This table's
     * slots, BACKWARD_CONNECTION_PIPE 1 and IS_MASTER 2, are the last ones the block writes.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$attach_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$attach_result$_Fields;
    /**
     * Maps MSG to 1. The echo_args table also maps a constant named MSG to 1, but that constant
     * belongs to a different enum, and its ordinal indexes only echo_args' table.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$log_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_result$_Fields;
    /**
     * Maps REQUEST to 1, and its getServerInfo_result partner maps SUCCESS to 1; the block fills
     * the result table first, then this one.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_result$_Fields;
    /**
     * Allocated in the block with no writes, so every slot stays 0.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$stop_args$_Fields;
    /**
     * Maps HANDLERS_MASK to 1, while the Client_AddHandlers_args and Client_RemoveHandlers_args
     * tables put CID at 1 and HANDLERS_MASK at 2. The case number for a constant name therefore
     * depends on which table is consulted.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Dispose_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddHandlers_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveHandlers_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_result$_Fields;
    /**
     * Gets CID 1 and REQUEST_CONTEXT 2; the Browser_Create_result table maps SUCCESS to 1.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartNativeCreation_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_OpenDevTools_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Close_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CloseDevTools_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Reload_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReloadIgnoreCache_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadURL_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_WasResized_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_NotifyScreenInfoChanged_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Invalidate_args$_Fields;
    /**
     * Gets BID 1 and EVENT 2, the two-slot shape shared by many Browser argument tables that pair
     * BID with one more constant.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendCefKeyEvent_args$_Fields;
    /**
     * Gets seven numbers in order: BID, EVENT_TYPE, X, Y, MODIFIERS, CLICK_COUNT, BUTTON. X and Y
     * are cases 3 and 4 here, but cases 2 and 3 in the Browser_OpenDevTools_args table.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields;
    /**
     * Also gets seven numbers: BID, SCROLL_TYPE, X, Y, MODIFIERS, DELTA, UNITS_TO_SCROLL. The
     * first five positions line up with the mouse-event table, but the two arrays stay separate
     * because they are indexed by different enums.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoBack_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoForward_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopLoad_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ViewSource_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetSource_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetText_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFocus_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetZoomLevel_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartDownload_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopFinding_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReplaceMisspelling_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFrameRate_args$_Fields;
    /**
     * Gets BID 1 and OBSERVER 2; its result table maps SUCCESS to 1.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields;
    /**
     * Gets six numbers in order: BID, MODE, TITLE, DEFAULT_FILE_PATH, ACCEPT_FILTERS,
     * RUN_FILE_DIALOG_CALLBACK. If RUN_FILE_DIALOG_CALLBACK failed to link, its slot would stay 0
     * and the other five would still hold 1 to 5.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Print_args$_Fields;
    /**
     * Gets BID 1, TEXT 2, UNDERLINES 3, REPLACEMENT_RANGE 4 and SELECTION_RANGE 5.
     * REPLACEMENT_RANGE is case 3 in the ImeCommitText table, which has no UNDERLINES.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeFinishComposingText_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCancelComposing_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Dispose_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Undo_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Undo_result$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Redo_args$_Fields;
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Redo_result$_Fields;
    /**
     * Last declared table; it is filled near the middle of the block. The block fills tables
     * roughly in reverse of declaration order, which has no effect because no table depends on
     * another.
     */
    static final int[] $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_args$_Fields;

    // Maps the ordinal of each field enum constant to its switch case number; constants missing at run time are skipped.
    static {
        // Each write sits in its own try. A NoSuchFieldError, raised when the enum class loaded at
        // run time lacks the named constant, then skips only that slot: the catch is empty, the
        // slot keeps 0, and execution goes on to the next write. Other errors are not caught and
        // escape the block, so class initialization fails.
        try {
            // ordinal() is the constant's 0-based position in its enum declaration, so a constant
            // declared first writes 1 into index 0. The index is always below the array length,
            // because the length came from values() of the same enum.
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Cancel_args$_Fields[Server.MediaAccessCallback_Cancel_args._Fields.MEDIA_ACCESS_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // values() returns a fresh array on each call, so its length is the number of constants
        // the enum has at run time. Touching the enum here also initializes that enum class, if
        // that has not already happened.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Continue_args$_Fields = new int[Server.MediaAccessCallback_Continue_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Continue_args$_Fields[Server.MediaAccessCallback_Continue_args._Fields.MEDIA_ACCESS_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // ALLOWED_PERMISSIONS gets 2 in a try separate from MEDIA_ACCESS_CALLBACK's, so either
        // write can fail without undoing the other; with both in place, a two-constant enum gives
        // {1, 2} when they are declared in that order.
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Continue_args$_Fields[Server.MediaAccessCallback_Continue_args._Fields.ALLOWED_PERMISSIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Single mapping, MEDIA_ACCESS_CALLBACK to 1, the same constant name the Cancel and
        // Continue tables map to 1, each in its own array.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Dispose_args$_Fields = new int[Server.MediaAccessCallback_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Dispose_args$_Fields[Server.MediaAccessCallback_Dispose_args._Fields.MEDIA_ACCESS_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Allocation and write are adjacent, so the array exists before REGISTRATION's slot is
        // set; reversing them would index a field that has not yet been given its array.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Registration_Dispose_args$_Fields = new int[Server.Registration_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Registration_Dispose_args$_Fields[Server.Registration_Dispose_args._Fields.REGISTRATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each result table written in this block maps only SUCCESS, to 1; result tables with no
        // write keep all zeros. FlushStore_result follows that pattern.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_result$_Fields = new int[Server.CookieManager_FlushStore_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_result$_Fields[Server.CookieManager_FlushStore_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Gets COOKIE_MANAGER 1 and COMPLETION_CALLBACK 2; the same pair of names appears in the
        // RequestContext CloseAllConnections and ClearCertificateExceptions tables, in their own
        // enums.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_args$_Fields = new int[Server.CookieManager_FlushStore_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_args$_Fields[Server.CookieManager_FlushStore_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_FlushStore_args$_Fields[Server.CookieManager_FlushStore_args._Fields.COMPLETION_CALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Result table with SUCCESS at 1, filled before its args table; the two are independent,
        // so swapping their order would not change either one.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_result$_Fields = new int[Server.CookieManager_DeleteCookies_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_result$_Fields[Server.CookieManager_DeleteCookies_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Gets COOKIE_MANAGER 1, URL 2 and COOKIE_NAME 3. Worked case: if COOKIE_NAME had ordinal
        // 2, index 2 would hold 3, so a lookup for COOKIE_NAME reaches case 3.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_args$_Fields = new int[Server.CookieManager_DeleteCookies_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_args$_Fields[Server.CookieManager_DeleteCookies_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_args$_Fields[Server.CookieManager_DeleteCookies_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_DeleteCookies_args$_Fields[Server.CookieManager_DeleteCookies_args._Fields.COOKIE_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // SetCookie's result table maps SUCCESS to 1; the args table that follows gets
        // COOKIE_MANAGER 1, URL 2 and COOKIE 3.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_result$_Fields = new int[Server.CookieManager_SetCookie_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_result$_Fields[Server.CookieManager_SetCookie_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_args$_Fields = new int[Server.CookieManager_SetCookie_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_args$_Fields[Server.CookieManager_SetCookie_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_args$_Fields[Server.CookieManager_SetCookie_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_SetCookie_args$_Fields[Server.CookieManager_SetCookie_args._Fields.COOKIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // SUCCESS gets 1 for the URL-based cookie visit; the args table below takes four numbers,
        // the most in the cookie group.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_result$_Fields = new int[Server.CookieManager_VisitUrlCookies_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_result$_Fields[Server.CookieManager_VisitUrlCookies_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields = new int[Server.CookieManager_VisitUrlCookies_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields[Server.CookieManager_VisitUrlCookies_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields[Server.CookieManager_VisitUrlCookies_args._Fields.VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields[Server.CookieManager_VisitUrlCookies_args._Fields.URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // INCLUDE_HTTP_ONLY takes 4 because it is written fourth, whatever its ordinal; with
        // ordinal 3, index 3 holds 4.
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitUrlCookies_args$_Fields[Server.CookieManager_VisitUrlCookies_args._Fields.INCLUDE_HTTP_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_result$_Fields = new int[Server.CookieManager_VisitAllCookies_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_result$_Fields[Server.CookieManager_VisitAllCookies_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The VisitAllCookies args table stops at VISITOR 2; it has no URL or INCLUDE_HTTP_ONLY
        // entries like its URL-based counterpart.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_args$_Fields = new int[Server.CookieManager_VisitAllCookies_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_args$_Fields[Server.CookieManager_VisitAllCookies_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_VisitAllCookies_args$_Fields[Server.CookieManager_VisitAllCookies_args._Fields.VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // CookieManager_Dispose_args maps only COOKIE_MANAGER, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Dispose_args$_Fields = new int[Server.CookieManager_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Dispose_args$_Fields[Server.CookieManager_Dispose_args._Fields.COOKIE_MANAGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_result$_Fields = new int[Server.CookieManager_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_result$_Fields[Server.CookieManager_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Allocated with no writes, so every slot stays 0, even though its result table just above
        // maps SUCCESS.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_args$_Fields = new int[Server.CookieManager_Create_args._Fields.values().length];
        // Gets REQUEST_CONTEXT 1 and COMPLETION_CALLBACK 2; ClearCertificateExceptions below gets
        // the same two names in the same order, through a different enum.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CloseAllConnections_args$_Fields = new int[Server.RequestContext_CloseAllConnections_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CloseAllConnections_args$_Fields[Server.RequestContext_CloseAllConnections_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CloseAllConnections_args$_Fields[Server.RequestContext_CloseAllConnections_args._Fields.COMPLETION_CALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_ClearCertificateExceptions_args$_Fields = new int[Server.RequestContext_ClearCertificateExceptions_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_ClearCertificateExceptions_args$_Fields[Server.RequestContext_ClearCertificateExceptions_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_ClearCertificateExceptions_args$_Fields[Server.RequestContext_ClearCertificateExceptions_args._Fields.COMPLETION_CALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // SetPreference's result maps SUCCESS to 1; its args table takes REQUEST_CONTEXT 1, NAME 2
        // and VALUE 3.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_result$_Fields = new int[Server.RequestContext_SetPreference_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_result$_Fields[Server.RequestContext_SetPreference_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_args$_Fields = new int[Server.RequestContext_SetPreference_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_args$_Fields[Server.RequestContext_SetPreference_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_args$_Fields[Server.RequestContext_SetPreference_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_SetPreference_args$_Fields[Server.RequestContext_SetPreference_args._Fields.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // CanSetPreference's tables mirror SetPreference's without VALUE, so the args table has
        // two written slots instead of three.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_result$_Fields = new int[Server.RequestContext_CanSetPreference_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_result$_Fields[Server.RequestContext_CanSetPreference_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_args$_Fields = new int[Server.RequestContext_CanSetPreference_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_args$_Fields[Server.RequestContext_CanSetPreference_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_CanSetPreference_args$_Fields[Server.RequestContext_CanSetPreference_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetAllPreferences' args table uses INCLUDE_DEFAULTS at 2 where the other preference
        // tables use NAME.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_result$_Fields = new int[Server.RequestContext_GetAllPreferences_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_result$_Fields[Server.RequestContext_GetAllPreferences_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_args$_Fields = new int[Server.RequestContext_GetAllPreferences_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_args$_Fields[Server.RequestContext_GetAllPreferences_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetAllPreferences_args$_Fields[Server.RequestContext_GetAllPreferences_args._Fields.INCLUDE_DEFAULTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetPreference and HasPreference below follow one shape: result SUCCESS 1, args
        // REQUEST_CONTEXT 1 and NAME 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_result$_Fields = new int[Server.RequestContext_GetPreference_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_result$_Fields[Server.RequestContext_GetPreference_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_args$_Fields = new int[Server.RequestContext_GetPreference_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_args$_Fields[Server.RequestContext_GetPreference_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetPreference_args$_Fields[Server.RequestContext_GetPreference_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_result$_Fields = new int[Server.RequestContext_HasPreference_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_result$_Fields[Server.RequestContext_HasPreference_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_args$_Fields = new int[Server.RequestContext_HasPreference_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_args$_Fields[Server.RequestContext_HasPreference_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_HasPreference_args$_Fields[Server.RequestContext_HasPreference_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Dispose maps only REQUEST_CONTEXT, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Dispose_args$_Fields = new int[Server.RequestContext_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Dispose_args$_Fields[Server.RequestContext_Dispose_args._Fields.REQUEST_CONTEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // RequestContext_Create's result maps SUCCESS to 1; its args table maps
        // REQUEST_CONTEXT_HANDLER to 1, not REQUEST_CONTEXT.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_result$_Fields = new int[Server.RequestContext_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_result$_Fields[Server.RequestContext_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_args$_Fields = new int[Server.RequestContext_Create_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_Create_args$_Fields[Server.RequestContext_Create_args._Fields.REQUEST_CONTEXT_HANDLER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetGlobal_result$_Fields = new int[Server.RequestContext_GetGlobal_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetGlobal_result$_Fields[Server.RequestContext_GetGlobal_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This table and the next are allocated back to back with no writes, because neither has a
        // constant named in the block.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$RequestContext_GetGlobal_args$_Fields = new int[Server.RequestContext_GetGlobal_args._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$ClearAllSchemeHandlerFactories_args$_Fields = new int[Server.ClearAllSchemeHandlerFactories_args._Fields.values().length];
        // SchemeHandlerFactory_Register_args is the only table in this part of the block with
        // three written slots, numbered in the order SCHEME_NAME, DOMAIN_NAME,
        // SCHEME_HANDLER_FACTORY.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields = new int[Server.SchemeHandlerFactory_Register_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields[Server.SchemeHandlerFactory_Register_args._Fields.SCHEME_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields[Server.SchemeHandlerFactory_Register_args._Fields.DOMAIN_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields[Server.SchemeHandlerFactory_Register_args._Fields.SCHEME_HANDLER_FACTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Gets QCALLBACK 1, ERROR_CODE 2 and ERROR_MESSAGE 3; the Success table below shares
        // QCALLBACK at 1 and puts RESPONSE at 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields = new int[Server.QueryCallback_Failure_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields[Server.QueryCallback_Failure_args._Fields.QCALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields[Server.QueryCallback_Failure_args._Fields.ERROR_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields[Server.QueryCallback_Failure_args._Fields.ERROR_MESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Success_args$_Fields = new int[Server.QueryCallback_Success_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Success_args$_Fields[Server.QueryCallback_Success_args._Fields.QCALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Success_args$_Fields[Server.QueryCallback_Success_args._Fields.RESPONSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // QueryCallback_Dispose_args maps only QCALLBACK, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Dispose_args$_Fields = new int[Server.QueryCallback_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Dispose_args$_Fields[Server.QueryCallback_Dispose_args._Fields.QCALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // CancelPending's result table is allocated with no writes; its args table below gets
        // three numbers.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_result$_Fields = new int[Server.MessageRouter_CancelPending_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields = new int[Server.MessageRouter_CancelPending_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields[Server.MessageRouter_CancelPending_args._Fields.MSG_ROUTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields[Server.MessageRouter_CancelPending_args._Fields.BID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields[Server.MessageRouter_CancelPending_args._Fields.HANDLER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // RemoveHandler's result table stays all 0; its args table gets MSG_ROUTER 1 and HANDLER
        // 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_result$_Fields = new int[Server.MessageRouter_RemoveHandler_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_args$_Fields = new int[Server.MessageRouter_RemoveHandler_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_args$_Fields[Server.MessageRouter_RemoveHandler_args._Fields.MSG_ROUTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_args$_Fields[Server.MessageRouter_RemoveHandler_args._Fields.HANDLER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // AddHandler's args table extends RemoveHandler's pair with FIRST at 3, so a lookup for
        // FIRST reaches case 3 while the first two positions match RemoveHandler's.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_result$_Fields = new int[Server.MessageRouter_AddHandler_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields = new int[Server.MessageRouter_AddHandler_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields[Server.MessageRouter_AddHandler_args._Fields.MSG_ROUTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields[Server.MessageRouter_AddHandler_args._Fields.HANDLER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields[Server.MessageRouter_AddHandler_args._Fields.FIRST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // MessageRouter_Dispose_args maps only MSG_ROUTER, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Dispose_args$_Fields = new int[Server.MessageRouter_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Dispose_args$_Fields[Server.MessageRouter_Dispose_args._Fields.MSG_ROUTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // MessageRouter_Create's result maps SUCCESS to 1, and the args table below maps QUERY 1
        // and CANCEL 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_result$_Fields = new int[Server.MessageRouter_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_result$_Fields[Server.MessageRouter_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_args$_Fields = new int[Server.MessageRouter_Create_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_args$_Fields[Server.MessageRouter_Create_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_args$_Fields[Server.MessageRouter_Create_args._Fields.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // For each context-menu callback operation the block allocates an untouched result table
        // and an args table keyed by SELF at 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Cancel_result$_Fields = new int[Server.CefRunContextMenuCallback_Cancel_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Cancel_args$_Fields = new int[Server.CefRunContextMenuCallback_Cancel_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Cancel_args$_Fields[Server.CefRunContextMenuCallback_Cancel_args._Fields.SELF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The Continue args table adds COMMAND_ID 2 and EVENT_FLAG 3 after SELF; a COMMAND_ID that
        // failed to link would leave EVENT_FLAG's 3 in place.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_result$_Fields = new int[Server.CefRunContextMenuCallback_Continue_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_args$_Fields = new int[Server.CefRunContextMenuCallback_Continue_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_args$_Fields[Server.CefRunContextMenuCallback_Continue_args._Fields.SELF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_args$_Fields[Server.CefRunContextMenuCallback_Continue_args._Fields.COMMAND_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Continue_args$_Fields[Server.CefRunContextMenuCallback_Continue_args._Fields.EVENT_FLAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Dispose_result$_Fields = new int[Server.CefRunContextMenuCallback_Dispose_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Dispose_args$_Fields = new int[Server.CefRunContextMenuCallback_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CefRunContextMenuCallback_Dispose_args$_Fields[Server.CefRunContextMenuCallback_Dispose_args._Fields.SELF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // AuthCallback Cancel, Continue and Dispose each map AUTH_CALLBACK to 1; only Continue
        // adds more slots.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Cancel_args$_Fields = new int[Server.AuthCallback_Cancel_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Cancel_args$_Fields[Server.AuthCallback_Cancel_args._Fields.AUTH_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Gets AUTH_CALLBACK 1, USERNAME 2 and PASSWORD 3, each in its own guarded write.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Continue_args$_Fields = new int[Server.AuthCallback_Continue_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Continue_args$_Fields[Server.AuthCallback_Continue_args._Fields.AUTH_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Continue_args$_Fields[Server.AuthCallback_Continue_args._Fields.USERNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Continue_args$_Fields[Server.AuthCallback_Continue_args._Fields.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Dispose_args$_Fields = new int[Server.AuthCallback_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$AuthCallback_Dispose_args$_Fields[Server.AuthCallback_Dispose_args._Fields.AUTH_CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Callback Cancel, Continue and Dispose are filled in that order, each with CALLBACK at 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Cancel_args$_Fields = new int[Server.Callback_Cancel_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Cancel_args$_Fields[Server.Callback_Cancel_args._Fields.CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Continue_args$_Fields = new int[Server.Callback_Continue_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Continue_args$_Fields[Server.Callback_Continue_args._Fields.CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Dispose_args$_Fields = new int[Server.Callback_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Callback_Dispose_args$_Fields[Server.Callback_Dispose_args._Fields.CALLBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Response_SetHeaderMap's result stays all 0; its args table maps RESPONSE 1 and
        // HEADER_MAP 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_result$_Fields = new int[Server.Response_SetHeaderMap_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_args$_Fields = new int[Server.Response_SetHeaderMap_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_args$_Fields[Server.Response_SetHeaderMap_args._Fields.RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderMap_args$_Fields[Server.Response_SetHeaderMap_args._Fields.HEADER_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Response_GetHeaderMap's result maps SUCCESS 1, and its args table maps only RESPONSE.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_result$_Fields = new int[Server.Response_GetHeaderMap_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_result$_Fields[Server.Response_GetHeaderMap_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_args$_Fields = new int[Server.Response_GetHeaderMap_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderMap_args$_Fields[Server.Response_GetHeaderMap_args._Fields.RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The result table for setting a response header by name stays all 0; the args table gets
        // RESPONSE 1, NAME 2, VALUE 3 and OVERWRITE 4, matching the positions of the Request
        // header-by-name table with RESPONSE in place of REQUEST.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_result$_Fields = new int[Server.Response_SetHeaderByName_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields = new int[Server.Response_SetHeaderByName_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields[Server.Response_SetHeaderByName_args._Fields.RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields[Server.Response_SetHeaderByName_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields[Server.Response_SetHeaderByName_args._Fields.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_SetHeaderByName_args$_Fields[Server.Response_SetHeaderByName_args._Fields.OVERWRITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Response_GetHeaderByName's result maps SUCCESS 1; its args table maps RESPONSE 1 and
        // NAME 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_result$_Fields = new int[Server.Response_GetHeaderByName_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_result$_Fields[Server.Response_GetHeaderByName_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_args$_Fields = new int[Server.Response_GetHeaderByName_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_args$_Fields[Server.Response_GetHeaderByName_args._Fields.RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_GetHeaderByName_args$_Fields[Server.Response_GetHeaderByName_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Response_Update's result stays all 0, and its args table maps only RESPONSE.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_Update_result$_Fields = new int[Server.Response_Update_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_Update_args$_Fields = new int[Server.Response_Update_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Response_Update_args$_Fields[Server.Response_Update_args._Fields.RESPONSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Request_Set's result stays all 0; its args table gets five guarded writes, the most in
        // the Request group.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_result$_Fields = new int[Server.Request_Set_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields = new int[Server.Request_Set_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[Server.Request_Set_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[Server.Request_Set_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[Server.Request_Set_args._Fields.METHOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[Server.Request_Set_args._Fields.POST_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[Server.Request_Set_args._Fields.HEADER_MAP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Request_SetHeaderMap's result stays all 0; its args table maps REQUEST 1 and HEADER_MAP
        // 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_result$_Fields = new int[Server.Request_SetHeaderMap_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_args$_Fields = new int[Server.Request_SetHeaderMap_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_args$_Fields[Server.Request_SetHeaderMap_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderMap_args$_Fields[Server.Request_SetHeaderMap_args._Fields.HEADER_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Request_GetHeaderMap's result maps SUCCESS 1, and its args table maps REQUEST 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_result$_Fields = new int[Server.Request_GetHeaderMap_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_result$_Fields[Server.Request_GetHeaderMap_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_args$_Fields = new int[Server.Request_GetHeaderMap_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderMap_args$_Fields[Server.Request_GetHeaderMap_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Request_SetHeaderByName's result stays all 0; its args table gets REQUEST 1, NAME 2,
        // VALUE 3 and OVERWRITE 4.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_result$_Fields = new int[Server.Request_SetHeaderByName_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields = new int[Server.Request_SetHeaderByName_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields[Server.Request_SetHeaderByName_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields[Server.Request_SetHeaderByName_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields[Server.Request_SetHeaderByName_args._Fields.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetHeaderByName_args$_Fields[Server.Request_SetHeaderByName_args._Fields.OVERWRITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Request_GetHeaderByName's result maps SUCCESS 1; its args table maps REQUEST 1 and NAME
        // 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_result$_Fields = new int[Server.Request_GetHeaderByName_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_result$_Fields[Server.Request_GetHeaderByName_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_args$_Fields = new int[Server.Request_GetHeaderByName_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_args$_Fields[Server.Request_GetHeaderByName_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetHeaderByName_args$_Fields[Server.Request_GetHeaderByName_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Request_SetPostData's result stays all 0; its args table maps REQUEST 1 and POST_DATA 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_result$_Fields = new int[Server.Request_SetPostData_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_args$_Fields = new int[Server.Request_SetPostData_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_args$_Fields[Server.Request_SetPostData_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_SetPostData_args$_Fields[Server.Request_SetPostData_args._Fields.POST_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Request_GetPostData's result maps SUCCESS 1, and its args table maps REQUEST 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_result$_Fields = new int[Server.Request_GetPostData_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_result$_Fields[Server.Request_GetPostData_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_args$_Fields = new int[Server.Request_GetPostData_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_GetPostData_args$_Fields[Server.Request_GetPostData_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Request_Update's result stays all 0; its args table maps REQUEST 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Update_result$_Fields = new int[Server.Request_Update_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Update_args$_Fields = new int[Server.Request_Update_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Update_args$_Fields[Server.Request_Update_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The Dispose args table uses REQUEST_ID at 1, the only Request table not keyed by
        // REQUEST.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Dispose_args$_Fields = new int[Server.Request_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Dispose_args$_Fields[Server.Request_Dispose_args._Fields.REQUEST_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Request_Create's result maps SUCCESS 1; its args table and the two Frame_SelectAll
        // tables after it are allocated before FRAME_ID's slot is written.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_result$_Fields = new int[Server.Request_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_result$_Fields[Server.Request_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_args$_Fields = new int[Server.Request_Create_args._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_result$_Fields = new int[Server.Frame_SelectAll_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_args$_Fields = new int[Server.Frame_SelectAll_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_args$_Fields[Server.Frame_SelectAll_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // From here to Undo, each Frame edit command gets an untouched result table and an args
        // table with FRAME_ID at 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_result$_Fields = new int[Server.Frame_Delete_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_args$_Fields = new int[Server.Frame_Delete_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_args$_Fields[Server.Frame_Delete_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_result$_Fields = new int[Server.Frame_Paste_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_args$_Fields = new int[Server.Frame_Paste_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_args$_Fields[Server.Frame_Paste_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_result$_Fields = new int[Server.Frame_Copy_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_args$_Fields = new int[Server.Frame_Copy_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_args$_Fields[Server.Frame_Copy_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Frame_Cut's pair is filled here although its fields are declared far apart, one at the
        // start of the declarations and one at their end.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_result$_Fields = new int[Server.Frame_Cut_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_args$_Fields = new int[Server.Frame_Cut_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_args$_Fields[Server.Frame_Cut_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Redo_result$_Fields = new int[Server.Frame_Redo_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Redo_args$_Fields = new int[Server.Frame_Redo_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Redo_args$_Fields[Server.Frame_Redo_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Undo_result$_Fields = new int[Server.Frame_Undo_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Undo_args$_Fields = new int[Server.Frame_Undo_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Undo_args$_Fields[Server.Frame_Undo_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Frame_GetParent is the only Frame table in this group whose result maps SUCCESS to 1;
        // its args table maps FRAME_ID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_result$_Fields = new int[Server.Frame_GetParent_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_result$_Fields[Server.Frame_GetParent_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_args$_Fields = new int[Server.Frame_GetParent_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_GetParent_args$_Fields[Server.Frame_GetParent_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Frame_Dispose_args maps only FRAME_ID, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Dispose_args$_Fields = new int[Server.Frame_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Dispose_args$_Fields[Server.Frame_Dispose_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The Frame JavaScript result stays all 0; its args table gets FRAME_ID, CODE, URL and
        // LINE as 1 to 4.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_result$_Fields = new int[Server.Frame_ExecuteJavaScript_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields = new int[Server.Frame_ExecuteJavaScript_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields[Server.Frame_ExecuteJavaScript_args._Fields.FRAME_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields[Server.Frame_ExecuteJavaScript_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields[Server.Frame_ExecuteJavaScript_args._Fields.URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_ExecuteJavaScript_args$_Fields[Server.Frame_ExecuteJavaScript_args._Fields.LINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each IME table below starts with BID at 1; the cancel table has only that slot.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCancelComposing_args$_Fields = new int[Server.Browser_ImeCancelComposing_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCancelComposing_args$_Fields[Server.Browser_ImeCancelComposing_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // ImeFinishComposingText adds KEEP_SELECTION at 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeFinishComposingText_args$_Fields = new int[Server.Browser_ImeFinishComposingText_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeFinishComposingText_args$_Fields[Server.Browser_ImeFinishComposingText_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeFinishComposingText_args$_Fields[Server.Browser_ImeFinishComposingText_args._Fields.KEEP_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // ImeCommitText gets BID 1, TEXT 2, REPLACEMENT_RANGE 3 and RELATIVE_CURSOR_POS 4.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields = new int[Server.Browser_ImeCommitText_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields[Server.Browser_ImeCommitText_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields[Server.Browser_ImeCommitText_args._Fields.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields[Server.Browser_ImeCommitText_args._Fields.REPLACEMENT_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeCommitText_args$_Fields[Server.Browser_ImeCommitText_args._Fields.RELATIVE_CURSOR_POS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // ImeSetComposition gets five slots; because UNDERLINES takes 3, REPLACEMENT_RANGE moves
        // to 4 here.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields = new int[Server.Browser_ImeSetComposition_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields[Server.Browser_ImeSetComposition_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields[Server.Browser_ImeSetComposition_args._Fields.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields[Server.Browser_ImeSetComposition_args._Fields.UNDERLINES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields[Server.Browser_ImeSetComposition_args._Fields.REPLACEMENT_RANGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ImeSetComposition_args$_Fields[Server.Browser_ImeSetComposition_args._Fields.SELECTION_RANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Browser_Print_args maps only BID, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Print_args$_Fields = new int[Server.Browser_Print_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Print_args$_Fields[Server.Browser_Print_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // PrintToPDF gets BID 1, PATH 2, PDF_PRINT_SETTINGS 3 and PDF_PRINT_CALLBACK 4.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields = new int[Server.Browser_PrintToPDF_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields[Server.Browser_PrintToPDF_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields[Server.Browser_PrintToPDF_args._Fields.PATH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields[Server.Browser_PrintToPDF_args._Fields.PDF_PRINT_SETTINGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_PrintToPDF_args$_Fields[Server.Browser_PrintToPDF_args._Fields.PDF_PRINT_CALLBACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // RunFileDialog takes six numbers; any one of the six writes can fail alone, leaving that
        // slot 0 while the rest keep their order.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields = new int[Server.Browser_RunFileDialog_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.TITLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.DEFAULT_FILE_PATH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.ACCEPT_FILTERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_RunFileDialog_args$_Fields[Server.Browser_RunFileDialog_args._Fields.RUN_FILE_DIALOG_CALLBACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // ExecuteDevToolsMethod gets BID 1, METHOD 2, PARAMETERS_AS_JSON 3 and INT_CALLBACK 4.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields = new int[Server.Browser_ExecuteDevToolsMethod_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields[Server.Browser_ExecuteDevToolsMethod_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields[Server.Browser_ExecuteDevToolsMethod_args._Fields.METHOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields[Server.Browser_ExecuteDevToolsMethod_args._Fields.PARAMETERS_AS_JSON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteDevToolsMethod_args$_Fields[Server.Browser_ExecuteDevToolsMethod_args._Fields.INT_CALLBACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The DevTools observer result maps SUCCESS 1 and is filled before its args table.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_result$_Fields = new int[Server.Browser_AddDevToolsMessageObserver_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_result$_Fields[Server.Browser_AddDevToolsMessageObserver_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_args$_Fields = new int[Server.Browser_AddDevToolsMessageObserver_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_args$_Fields[Server.Browser_AddDevToolsMessageObserver_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_AddDevToolsMessageObserver_args$_Fields[Server.Browser_AddDevToolsMessageObserver_args._Fields.OBSERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // SetFrameRate maps BID 1 and VAL 2; SetZoomLevel below uses the same two names in a
        // separate enum.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFrameRate_args$_Fields = new int[Server.Browser_SetFrameRate_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFrameRate_args$_Fields[Server.Browser_SetFrameRate_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFrameRate_args$_Fields[Server.Browser_SetFrameRate_args._Fields.VAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // ReplaceMisspelling maps BID 1 and WORD 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReplaceMisspelling_args$_Fields = new int[Server.Browser_ReplaceMisspelling_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReplaceMisspelling_args$_Fields[Server.Browser_ReplaceMisspelling_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReplaceMisspelling_args$_Fields[Server.Browser_ReplaceMisspelling_args._Fields.WORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // StopFinding maps BID 1 and CLEAR_SELECTION 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopFinding_args$_Fields = new int[Server.Browser_StopFinding_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopFinding_args$_Fields[Server.Browser_StopFinding_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopFinding_args$_Fields[Server.Browser_StopFinding_args._Fields.CLEAR_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Find gets BID, SEARCH_TEXT, FORWARD, MATCH_CASE and FIND_NEXT as 1 to 5; if FIND_NEXT
        // were declared first in its enum, index 0 would hold 5.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields = new int[Server.Browser_Find_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields[Server.Browser_Find_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields[Server.Browser_Find_args._Fields.SEARCH_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields[Server.Browser_Find_args._Fields.FORWARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields[Server.Browser_Find_args._Fields.MATCH_CASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Find_args$_Fields[Server.Browser_Find_args._Fields.FIND_NEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // StartDownload maps BID 1 and URL 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartDownload_args$_Fields = new int[Server.Browser_StartDownload_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartDownload_args$_Fields[Server.Browser_StartDownload_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartDownload_args$_Fields[Server.Browser_StartDownload_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetZoomLevel_args$_Fields = new int[Server.Browser_SetZoomLevel_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetZoomLevel_args$_Fields[Server.Browser_SetZoomLevel_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetZoomLevel_args$_Fields[Server.Browser_SetZoomLevel_args._Fields.VAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetZoomLevel's result maps SUCCESS 1; its args table maps BID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_result$_Fields = new int[Server.Browser_GetZoomLevel_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_result$_Fields[Server.Browser_GetZoomLevel_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_args$_Fields = new int[Server.Browser_GetZoomLevel_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetZoomLevel_args$_Fields[Server.Browser_GetZoomLevel_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SetFocus maps BID 1 and ENABLE 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFocus_args$_Fields = new int[Server.Browser_SetFocus_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFocus_args$_Fields[Server.Browser_SetFocus_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SetFocus_args$_Fields[Server.Browser_SetFocus_args._Fields.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetText and GetSource below each map BID 1 and STRING_VISITOR 2 in their own arrays.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetText_args$_Fields = new int[Server.Browser_GetText_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetText_args$_Fields[Server.Browser_GetText_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetText_args$_Fields[Server.Browser_GetText_args._Fields.STRING_VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetSource_args$_Fields = new int[Server.Browser_GetSource_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetSource_args$_Fields[Server.Browser_GetSource_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetSource_args$_Fields[Server.Browser_GetSource_args._Fields.STRING_VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // ViewSource maps only BID.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ViewSource_args$_Fields = new int[Server.Browser_ViewSource_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ViewSource_args$_Fields[Server.Browser_ViewSource_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // From here through GetFrameCount, each query gets a result table with SUCCESS 1 followed
        // by an args table with BID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_result$_Fields = new int[Server.Browser_HasDocument_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_result$_Fields[Server.Browser_HasDocument_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_args$_Fields = new int[Server.Browser_HasDocument_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_HasDocument_args$_Fields[Server.Browser_HasDocument_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_result$_Fields = new int[Server.Browser_IsPopup_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_result$_Fields[Server.Browser_IsPopup_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_args$_Fields = new int[Server.Browser_IsPopup_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsPopup_args$_Fields[Server.Browser_IsPopup_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_result$_Fields = new int[Server.Browser_GetFrameNames_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_result$_Fields[Server.Browser_GetFrameNames_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_args$_Fields = new int[Server.Browser_GetFrameNames_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameNames_args$_Fields[Server.Browser_GetFrameNames_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_result$_Fields = new int[Server.Browser_GetFrameIdentifiers_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_result$_Fields[Server.Browser_GetFrameIdentifiers_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_args$_Fields = new int[Server.Browser_GetFrameIdentifiers_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameIdentifiers_args$_Fields[Server.Browser_GetFrameIdentifiers_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_result$_Fields = new int[Server.Browser_GetFrameCount_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_result$_Fields[Server.Browser_GetFrameCount_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_args$_Fields = new int[Server.Browser_GetFrameCount_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameCount_args$_Fields[Server.Browser_GetFrameCount_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // GetFrameByName's args table adds NAME at 2 after BID.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_result$_Fields = new int[Server.Browser_GetFrameByName_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_result$_Fields[Server.Browser_GetFrameByName_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_args$_Fields = new int[Server.Browser_GetFrameByName_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_args$_Fields[Server.Browser_GetFrameByName_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByName_args$_Fields[Server.Browser_GetFrameByName_args._Fields.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetFrameByIdentifier's args table adds IDENTIFIER at 2 after BID.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_result$_Fields = new int[Server.Browser_GetFrameByIdentifier_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_result$_Fields[Server.Browser_GetFrameByIdentifier_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_args$_Fields = new int[Server.Browser_GetFrameByIdentifier_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_args$_Fields[Server.Browser_GetFrameByIdentifier_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFrameByIdentifier_args$_Fields[Server.Browser_GetFrameByIdentifier_args._Fields.IDENTIFIER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // GetFocusedFrame and GetMainFrame below each pair SUCCESS 1 with BID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_result$_Fields = new int[Server.Browser_GetFocusedFrame_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_result$_Fields[Server.Browser_GetFocusedFrame_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_args$_Fields = new int[Server.Browser_GetFocusedFrame_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetFocusedFrame_args$_Fields[Server.Browser_GetFocusedFrame_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_result$_Fields = new int[Server.Browser_GetMainFrame_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_result$_Fields[Server.Browser_GetMainFrame_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_args$_Fields = new int[Server.Browser_GetMainFrame_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetMainFrame_args$_Fields[Server.Browser_GetMainFrame_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // StopLoad has no result table here; its args table maps BID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopLoad_args$_Fields = new int[Server.Browser_StopLoad_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StopLoad_args$_Fields[Server.Browser_StopLoad_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_result$_Fields = new int[Server.Browser_IsLoading_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_result$_Fields[Server.Browser_IsLoading_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_args$_Fields = new int[Server.Browser_IsLoading_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_IsLoading_args$_Fields[Server.Browser_IsLoading_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // GoForward and GoBack have args tables only, each mapping BID 1; CanGoBack and
        // CanGoForward below add SUCCESS result tables.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoForward_args$_Fields = new int[Server.Browser_GoForward_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoForward_args$_Fields[Server.Browser_GoForward_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoBack_args$_Fields = new int[Server.Browser_GoBack_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GoBack_args$_Fields[Server.Browser_GoBack_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_result$_Fields = new int[Server.Browser_CanGoBack_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_result$_Fields[Server.Browser_CanGoBack_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_args$_Fields = new int[Server.Browser_CanGoBack_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoBack_args$_Fields[Server.Browser_CanGoBack_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_result$_Fields = new int[Server.Browser_CanGoForward_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_result$_Fields[Server.Browser_CanGoForward_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_args$_Fields = new int[Server.Browser_CanGoForward_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CanGoForward_args$_Fields[Server.Browser_CanGoForward_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The wheel table gets seven guarded writes; UNITS_TO_SCROLL is written last and takes 7.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields = new int[Server.Browser_SendMouseWheelEvent_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.SCROLL_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.X.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.Y.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.MODIFIERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.DELTA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseWheelEvent_args$_Fields[Server.Browser_SendMouseWheelEvent_args._Fields.UNITS_TO_SCROLL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The mouse-event table also gets seven writes, ending with BUTTON at 7.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields = new int[Server.Browser_SendMouseEvent_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.EVENT_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.X.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.Y.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.MODIFIERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.CLICK_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendMouseEvent_args$_Fields[Server.Browser_SendMouseEvent_args._Fields.BUTTON.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The key-event table maps BID 1 and EVENT 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendCefKeyEvent_args$_Fields = new int[Server.Browser_SendCefKeyEvent_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendCefKeyEvent_args$_Fields[Server.Browser_SendCefKeyEvent_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_SendCefKeyEvent_args$_Fields[Server.Browser_SendCefKeyEvent_args._Fields.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Invalidate, NotifyScreenInfoChanged and WasResized each map only BID, to 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Invalidate_args$_Fields = new int[Server.Browser_Invalidate_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Invalidate_args$_Fields[Server.Browser_Invalidate_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_NotifyScreenInfoChanged_args$_Fields = new int[Server.Browser_NotifyScreenInfoChanged_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_NotifyScreenInfoChanged_args$_Fields[Server.Browser_NotifyScreenInfoChanged_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_WasResized_args$_Fields = new int[Server.Browser_WasResized_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_WasResized_args$_Fields[Server.Browser_WasResized_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The Browser JavaScript args table gets BID, CODE, URL and LINE as 1 to 4, the same
        // positions the Frame table gives FRAME_ID, CODE, URL and LINE.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields = new int[Server.Browser_ExecuteJavaScript_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields[Server.Browser_ExecuteJavaScript_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields[Server.Browser_ExecuteJavaScript_args._Fields.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields[Server.Browser_ExecuteJavaScript_args._Fields.URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ExecuteJavaScript_args$_Fields[Server.Browser_ExecuteJavaScript_args._Fields.LINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // GetURL's result maps SUCCESS 1; its args table maps BID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_result$_Fields = new int[Server.Browser_GetURL_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_result$_Fields[Server.Browser_GetURL_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_args$_Fields = new int[Server.Browser_GetURL_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_GetURL_args$_Fields[Server.Browser_GetURL_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // LoadRequest's result stays all 0; its args table maps BID 1 and REQUEST 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_result$_Fields = new int[Server.Browser_LoadRequest_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_args$_Fields = new int[Server.Browser_LoadRequest_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_args$_Fields[Server.Browser_LoadRequest_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadRequest_args$_Fields[Server.Browser_LoadRequest_args._Fields.REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // LoadURL maps BID 1 and URL 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadURL_args$_Fields = new int[Server.Browser_LoadURL_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadURL_args$_Fields[Server.Browser_LoadURL_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_LoadURL_args$_Fields[Server.Browser_LoadURL_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // ReloadIgnoreCache, Reload, CloseDevTools and Close each map only BID.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReloadIgnoreCache_args$_Fields = new int[Server.Browser_ReloadIgnoreCache_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_ReloadIgnoreCache_args$_Fields[Server.Browser_ReloadIgnoreCache_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Reload_args$_Fields = new int[Server.Browser_Reload_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Reload_args$_Fields[Server.Browser_Reload_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CloseDevTools_args$_Fields = new int[Server.Browser_CloseDevTools_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_CloseDevTools_args$_Fields[Server.Browser_CloseDevTools_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Close_args$_Fields = new int[Server.Browser_Close_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Close_args$_Fields[Server.Browser_Close_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // OpenDevTools maps BID 1, X 2 and Y 3.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_OpenDevTools_args$_Fields = new int[Server.Browser_OpenDevTools_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_OpenDevTools_args$_Fields[Server.Browser_OpenDevTools_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_OpenDevTools_args$_Fields[Server.Browser_OpenDevTools_args._Fields.X.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_OpenDevTools_args$_Fields[Server.Browser_OpenDevTools_args._Fields.Y.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // StartNativeCreation maps BID 1 and URL 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartNativeCreation_args$_Fields = new int[Server.Browser_StartNativeCreation_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartNativeCreation_args$_Fields[Server.Browser_StartNativeCreation_args._Fields.BID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_StartNativeCreation_args$_Fields[Server.Browser_StartNativeCreation_args._Fields.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Browser_Create's result maps SUCCESS 1; its args table maps CID 1 and REQUEST_CONTEXT 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_result$_Fields = new int[Server.Browser_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_result$_Fields[Server.Browser_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_args$_Fields = new int[Server.Browser_Create_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_args$_Fields[Server.Browser_Create_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Browser_Create_args$_Fields[Server.Browser_Create_args._Fields.REQUEST_CONTEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The Client message-router results stay all 0; their args tables map CID 1 and MSG_ROUTER
        // 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_result$_Fields = new int[Server.Client_RemoveMessageRouter_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_args$_Fields = new int[Server.Client_RemoveMessageRouter_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_args$_Fields[Server.Client_RemoveMessageRouter_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveMessageRouter_args$_Fields[Server.Client_RemoveMessageRouter_args._Fields.MSG_ROUTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_result$_Fields = new int[Server.Client_AddMessageRouter_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_args$_Fields = new int[Server.Client_AddMessageRouter_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_args$_Fields[Server.Client_AddMessageRouter_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddMessageRouter_args$_Fields[Server.Client_AddMessageRouter_args._Fields.MSG_ROUTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // RemoveHandlers and AddHandlers map CID 1 and HANDLERS_MASK 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveHandlers_args$_Fields = new int[Server.Client_RemoveHandlers_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveHandlers_args$_Fields[Server.Client_RemoveHandlers_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_RemoveHandlers_args$_Fields[Server.Client_RemoveHandlers_args._Fields.HANDLERS_MASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddHandlers_args$_Fields = new int[Server.Client_AddHandlers_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddHandlers_args$_Fields[Server.Client_AddHandlers_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_AddHandlers_args$_Fields[Server.Client_AddHandlers_args._Fields.HANDLERS_MASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Client_Dispose_args maps only CID.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Dispose_args$_Fields = new int[Server.Client_Dispose_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Dispose_args$_Fields[Server.Client_Dispose_args._Fields.CID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Client_Create's result maps SUCCESS 1, and its args table maps HANDLERS_MASK 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_result$_Fields = new int[Server.Client_Create_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_result$_Fields[Server.Client_Create_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_args$_Fields = new int[Server.Client_Create_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Client_Create_args$_Fields[Server.Client_Create_args._Fields.HANDLERS_MASK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // stop_args is allocated with no writes; getServerInfo's tables follow.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$stop_args$_Fields = new int[Server.stop_args._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_result$_Fields = new int[Server.getServerInfo_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_result$_Fields[Server.getServerInfo_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_args$_Fields = new int[Server.getServerInfo_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$getServerInfo_args$_Fields[Server.getServerInfo_args._Fields.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // echo's result maps SUCCESS 1 and its args table maps MSG 1; log_args below also maps MSG
        // 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_result$_Fields = new int[Server.echo_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_result$_Fields[Server.echo_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_args$_Fields = new int[Server.echo_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$echo_args$_Fields[Server.echo_args._Fields.MSG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$log_args$_Fields = new int[Server.log_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$log_args$_Fields[Server.log_args._Fields.MSG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // attach's result stays all 0; its args table maps CONNECTION_ID 1.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$attach_result$_Fields = new int[Server.attach_result._Fields.values().length];
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$attach_args$_Fields = new int[Server.attach_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$attach_args$_Fields[Server.attach_args._Fields.CONNECTION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // connectTcp's result maps SUCCESS 1; its args table maps BACKWARD_CONNECTION_PORT 1 and
        // IS_MASTER 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_result$_Fields = new int[Server.connectTcp_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_result$_Fields[Server.connectTcp_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_args$_Fields = new int[Server.connectTcp_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_args$_Fields[Server.connectTcp_args._Fields.BACKWARD_CONNECTION_PORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connectTcp_args$_Fields[Server.connectTcp_args._Fields.IS_MASTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // connect's result maps SUCCESS 1; its args table below maps BACKWARD_CONNECTION_PIPE 1
        // and IS_MASTER 2.
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_result$_Fields = new int[Server.connect_result._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_result$_Fields[Server.connect_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_args$_Fields = new int[Server.connect_args._Fields.values().length];
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_args$_Fields[Server.connect_args._Fields.BACKWARD_CONNECTION_PIPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // This is the block's last write. Once it returns the class is initialized, and the JVM's
        // class initialization locking means any thread that then reads these tables sees every
        // slot written above.
        try {
            $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$connect_args$_Fields[Server.connect_args._Fields.IS_MASTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
