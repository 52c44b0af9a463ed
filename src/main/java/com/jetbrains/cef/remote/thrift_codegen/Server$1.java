package com.jetbrains.cef.remote.thrift_codegen;

// Switch-map lookup tables for the field enums of the Server message classes.
class Server$1 {

			/**
			 * Each table is indexed by the ordinal() of one _Fields enum and holds the case number
			 * a switch uses for that constant. Switching on these numbers instead of raw ordinals
			 * keeps the switches correct if the enum constants are reordered or new ones are
			 * inserted. The tables are package-private and static final, so every Server message
			 * class in this package reads the same shared copy.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Cut_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Copy_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Paste_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_Delete_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Frame_SelectAll_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Create_result$_Fields[];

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

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Request_Set_result$_Fields[];

			/**
			 * The Response_* tables have the same layout as the Request_* tables. Each one is
			 * indexed only by its own message's _Fields enum, so a table must never be read with
			 * another enum's ordinal, even when two enums have the same constants.
			 */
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
			 * Some operations, such as the Dispose, Continue and Cancel calls here, have only an
			 * _args table and no _result table. A switch over a result enum for such an operation
			 * has no table to look up.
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

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Create_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_AddHandler_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_RemoveHandler_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MessageRouter_CancelPending_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Success_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$QueryCallback_Failure_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$SchemeHandlerFactory_Register_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$ClearAllSchemeHandlerFactories_args$_Fields[];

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

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Create_result$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$CookieManager_Dispose_args$_Fields[];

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

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$Registration_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Dispose_args$_Fields[];

			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Continue_args$_Fields[];

			/**
			 * The array length equals the number of _Fields constants, so indexing with any
			 * constant's ordinal() is always in range. For example, an enum with 3 constants gives
			 * a 3-slot array covering ordinals 0 to 2. The array is built from values() when this
			 * class is initialized, so its length always matches the enum in the same build.
			 * Adding a constant to the enum without rebuilding this table would make the new
			 * ordinal fall outside the array. Slots start as 0 because that is Java's default for
			 * int arrays. A slot still at 0 matches no positive case number, so a switch using it
			 * goes to its default branch.
			 */
			static final int $SwitchMap$com$jetbrains$cef$remote$thrift_codegen$Server$MediaAccessCallback_Cancel_args$_Fields[] = new int[Server.MediaAccessCallback_Cancel_args._Fields.values().length];
}
