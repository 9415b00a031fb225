/*
 * Acts as a service module with two instance jobs and two static manifest lookups. Instance method
 * a fills a supplied EncoderRegistry with one entry per message class, pairing each Class object
 * with that encoder's INSTANCE member. provide answers a ServiceLocator by building a ResultSource
 * from the Context the locator returns. Neither method reads or writes state on the object, so
 * they can run in any order on any instance. The static functions c and b each read the app's
 * manifest meta-data through PackageManager and turn one entry into a Boolean, using a default
 * when the lookup, the bundle or the entry is missing; the companion also builds Key objects once,
 * in source order, during its initialization.
 */
package com.onesignal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import component.ServiceLocator
import component.ServiceModule
import encoding.EncoderRegistry
import key.Key
import messages.Abandonment
import messages.AbandonmentEncoder
import messages.AccessToken
import messages.AccessTokenEncoder
import messages.Add
import messages.AddEncoder
import messages.AppReady
import messages.AppReadyEncoder
import messages.AwardCurrency
import messages.AwardCurrencyEncoder
import messages.AwardVirtualCurrency
import messages.AwardVirtualCurrencyEncoder
import messages.AwardVirtualCurrencyResponse
import messages.AwardVirtualCurrencyResponseEncoder
import messages.CallEvent
import messages.CallEventEncoder
import messages.CatalogItemPurchase
import messages.CatalogItemPurchaseEncoder
import messages.ChallengeEntry
import messages.ChallengeEntryEncoder
import messages.ChatBlock
import messages.ChatBlockEncoder
import messages.ChatBlockGet
import messages.ChatBlockGetEncoder
import messages.ChatBlockGetResponse
import messages.ChatBlockGetResponseEncoder
import messages.ChatChannelCreated
import messages.ChatChannelCreatedEncoder
import messages.ChatChannelDetails
import messages.ChatChannelDetailsEncoder
import messages.ChatCreateChannel
import messages.ChatCreateChannelEncoder
import messages.ChatDeleteChannel
import messages.ChatDeleteChannelEncoder
import messages.ChatDeleteChannelResponse
import messages.ChatDeleteChannelResponseEncoder
import messages.ChatEditMessageChannel
import messages.ChatEditMessageChannelEncoder
import messages.ChatError
import messages.ChatErrorEncoder
import messages.ChatFilteredChannels
import messages.ChatFilteredChannelsEncoder
import messages.ChatGetChannelDetails
import messages.ChatGetChannelDetailsEncoder
import messages.ChatGetChannelHistory
import messages.ChatGetChannelHistoryEncoder
import messages.ChatJoinChannel
import messages.ChatJoinChannelEncoder
import messages.ChatMessageChannel
import messages.ChatMessageChannelEncoder
import messages.ChatPrivilegeChannel
import messages.ChatPrivilegeChannelEncoder
import messages.ChatPrivilegeChannelExtended
import messages.ChatPrivilegeChannelExtendedEncoder
import messages.ChatPrivilegedChannels
import messages.ChatPrivilegedChannelsEncoder
import messages.ChatRemoteToggle
import messages.ChatRemoteToggleEncoder
import messages.ChatSetLocale
import messages.ChatSetLocaleEncoder
import messages.ChatSetScope
import messages.ChatSetScopeEncoder
import messages.ChatToggleGlobalMuting
import messages.ChatToggleGlobalMutingEncoder
import messages.ChatToken
import messages.ChatTokenEncoder
import messages.ChatWhisperChannel
import messages.ChatWhisperChannelEncoder
import messages.ChatWhisperSubscribe
import messages.ChatWhisperSubscribeEncoder
import messages.CheckUserBan
import messages.CheckUserBanEncoder
import messages.CheckUserBanResponse
import messages.CheckUserBanResponseEncoder
import messages.ClientGroupCreationCancelled
import messages.ClientGroupCreationCancelledEncoder
import messages.ClientGroupCreationStarted
import messages.ClientGroupCreationStartedEncoder
import messages.ClientSdkStatusGet
import messages.ClientSdkStatusGetEncoder
import messages.ClientSdkStatusGetResponse
import messages.ClientSdkStatusGetResponseEncoder
import messages.ClientSdkStatusSet
import messages.ClientSdkStatusSetEncoder
import messages.ClientSdkVersionSet
import messages.ClientSdkVersionSetEncoder
import messages.ClientStartupMessage
import messages.ClientStartupMessageEncoder
import messages.ClientStartupReadyMessage
import messages.ClientStartupReadyMessageEncoder
import messages.ClientStartupResponse
import messages.ClientStartupResponseEncoder
import messages.CommandDefinition
import messages.CommandDefinitionEncoder
import messages.CommandExecute
import messages.CommandExecuteEncoder
import messages.Configuration
import messages.ConfigurationEncoder
import messages.ConsumeItem
import messages.ConsumeItemEncoder
import messages.ConsumeItemResponse
import messages.ConsumeItemResponseEncoder
import messages.ConsumeMicrosoftEntitlements
import messages.ConsumeMicrosoftEntitlementsEncoder
import messages.ConsumeMicrosoftEntitlementsResponse
import messages.ConsumeMicrosoftEntitlementsResponseEncoder
import messages.ConsumePSNEntitlements
import messages.ConsumePSNEntitlementsEncoder
import messages.ConsumePSNEntitlementsResponse
import messages.ConsumePSNEntitlementsResponseEncoder
import messages.CoreMessage
import messages.CoreMessageEncoder
import messages.CreateAssignment
import messages.CreateAssignmentEncoder
import messages.CreateMultiplayerResponse
import messages.CreateMultiplayerResponseEncoder
import messages.CurrentVersionGet
import messages.CurrentVersionGetEncoder
import messages.CurrentVersionGetResponse
import messages.CurrentVersionGetResponseEncoder
import messages.CurrentVersionSet
import messages.CurrentVersionSetEncoder
import messages.CurrentVersionSetResponse
import messages.CurrentVersionSetResponseEncoder
import messages.DataWrapperMessage
import messages.DataWrapperMessageEncoder
import messages.DialogInfo
import messages.DialogInfoEncoder
import messages.DynamicMessage
import messages.DynamicMessageEncoder
import messages.ExternalId
import messages.ExternalIdEncoder
import messages.FeatureVersion
import messages.FeatureVersionEncoder
import messages.FeedType
import messages.FeedTypeEncoder
import messages.FeedbackType
import messages.FeedbackTypeEncoder
import messages.Find
import messages.FindEncoder
import messages.Get
import messages.GetEncoder
import messages.GlobalLeaderboardList
import messages.GlobalLeaderboardListEncoder
import messages.GlobalLeaderboardRequestSnapshot
import messages.GlobalLeaderboardRequestSnapshotEncoder
import messages.GlobalLeaderboardRequestSnapshotResponse
import messages.GlobalLeaderboardRequestSnapshotResponseEncoder
import messages.GroupInvitationAccepted
import messages.GroupInvitationAcceptedByChallenge
import messages.GroupInvitationAcceptedByChallengeEncoder
import messages.GroupInvitationAcceptedEncoder
import messages.GroupInvitationCancelled
import messages.GroupInvitationCancelledEncoder
import messages.GroupInvitationDeclined
import messages.GroupInvitationDeclinedEncoder
import messages.GroupInvitationRequested
import messages.GroupInvitationRequestedEncoder
import messages.GroupJoinRequestCancelled
import messages.GroupJoinRequestCancelledEncoder
import messages.GroupOperationAttempt
import messages.GroupOperationAttemptEncoder
import messages.ImageDownloaded
import messages.ImageDownloadedEncoder
import messages.Initialize
import messages.InitializeEncoder
import messages.Join
import messages.JoinEncoder
import messages.LeaderboardAdded
import messages.LeaderboardAddedEncoder
import messages.LeaderboardDeleted
import messages.LeaderboardDeletedEncoder
import messages.LeaderboardGetSnapshot
import messages.LeaderboardGetSnapshotEncoder
import messages.LeaderboardGetSnapshotResponse
import messages.LeaderboardGetSnapshotResponseEncoder
import messages.LeaderboardInitialize
import messages.LeaderboardInitializeEncoder
import messages.LeaderboardInitializeResponse
import messages.LeaderboardInitializeResponseEncoder
import messages.LeaderboardList
import messages.LeaderboardListEncoder
import messages.LeaderboardModifyTotalScore
import messages.LeaderboardModifyTotalScoreEncoder
import messages.LeaderboardPinBoardsToDashboard
import messages.LeaderboardPinBoardsToDashboardEncoder
import messages.LeaderboardPinRecordsToDashboard
import messages.LeaderboardPinRecordsToDashboardEncoder
import messages.LeaderboardRequestEntries
import messages.LeaderboardRequestEntriesEncoder
import messages.LeaderboardRequestEntriesResponse
import messages.LeaderboardRequestEntriesResponseEncoder
import messages.LeaderboardRequestSurroundingEntries
import messages.LeaderboardRequestSurroundingEntriesEncoder
import messages.LeaderboardRequestSurroundingEntriesResponse
import messages.LeaderboardRequestSurroundingEntriesResponseEncoder
import messages.LeaderboardRestart
import messages.LeaderboardRestartEncoder
import messages.LeaderboardRunReset
import messages.LeaderboardRunResetEncoder
import messages.LeaderboardTransformCustomExpression
import messages.LeaderboardTransformCustomExpressionEncoder
import messages.LeaderboardUpdateResetSettings
import messages.LeaderboardUpdateResetSettingsEncoder
import messages.LeaderboardUpdateScoreDefaults
import messages.LeaderboardUpdateScoreDefaultsEncoder
import messages.LeaderboardUpdateScores
import messages.LeaderboardUpdateScoresEncoder
import messages.LeaderboardUpdateTransformSettings
import messages.LeaderboardUpdateTransformSettingsEncoder
import messages.LeaderboardUpdated
import messages.LeaderboardUpdatedEncoder
import messages.LeaderboardUseCacheRealTime
import messages.LeaderboardUseCacheRealTimeEncoder
import messages.LeaderboardUseCacheRealTimeResponse
import messages.LeaderboardUseCacheRealTimeResponseEncoder
import messages.ListClientActiveMatches
import messages.ListClientActiveMatchesEncoder
import messages.ListClientActiveMatchesResponse
import messages.ListClientActiveMatchesResponseEncoder
import messages.MatchFound
import messages.MatchFoundEncoder
import messages.MatchmakingStatus
import messages.MatchmakingStatusEncoder
import messages.Message
import app.data.MessageEncoder
import messages.Metadata
import messages.MetadataEncoder
import messages.MicrosoftPartnerCenterPricingGet
import messages.MicrosoftPartnerCenterPricingGetEncoder
import messages.MicrosoftPartnerCenterPricingUpdate
import messages.MicrosoftPartnerCenterPricingUpdateEncoder
import messages.MicrosoftPartnerCenterSubmissionGet
import messages.MicrosoftPartnerCenterSubmissionGetEncoder
import messages.MicrosoftPartnerCenterSubmissionGetResponse
import messages.MicrosoftPartnerCenterSubmissionGetResponseEncoder
import messages.MicrosoftPartnerCenterSubmissionUpdate
import messages.MicrosoftPartnerCenterSubmissionUpdateEncoder
import messages.MultiplayerCreate
import messages.MultiplayerCreateEncoder
import messages.MultiplayerCreationStatus
import messages.MultiplayerCreationStatusEncoder
import messages.MultiplayerFoundResponse
import messages.MultiplayerFoundResponseEncoder
import messages.NatterAttachmentTypes
import messages.NatterAttachmentTypesEncoder
import messages.NatterAttachmentUpload
import messages.NatterAttachmentUploadComplete
import messages.NatterAttachmentUploadCompleteEncoder
import messages.NatterAttachmentUploadEncoder
import messages.NatterFeedAttachment
import messages.NatterFeedAttachmentComplete
import messages.NatterFeedAttachmentCompleteEncoder
import messages.NatterFeedAttachmentEncoder
import messages.NatterFeedAttachmentUploadRequest
import messages.NatterFeedAttachmentUploadRequestEncoder
import messages.NatterFeedAttachmentUploadResponse
import messages.NatterFeedAttachmentUploadResponseEncoder
import messages.NatterFeedComplete
import messages.NatterFeedCompleteEncoder
import messages.NatterFeedbackComplete
import messages.NatterFeedbackCompleteEncoder
import messages.NewAssignment
import messages.NewAssignmentEncoder
import messages.PermissionsList
import messages.PermissionsListEncoder
import messages.ProfileBannedListGet
import messages.ProfileBannedListGetEncoder
import messages.ProfileLevelReset
import messages.ProfileLevelResetEncoder
import messages.Purchase
import messages.PurchaseEncoder
import messages.PurchaseResponse
import messages.PurchaseResponseEncoder
import messages.Remove
import messages.RemoveEncoder
import messages.RequiresPersonalization
import messages.RequiresPersonalizationEncoder
import messages.ResourceVersionConfiguration
import messages.ResourceVersionConfigurationEncoder
import messages.RoomInvitationAccepted
import messages.RoomInvitationAcceptedEncoder
import messages.RoomInvitationCancelled
import messages.RoomInvitationCancelledEncoder
import messages.RoomInvitationDeclined
import messages.RoomInvitationDeclinedEncoder
import messages.RoomJoinRequestCancelled
import messages.RoomJoinRequestCancelledEncoder
import messages.SendEventsLoadedMessage
import messages.SendEventsLoadedMessageEncoder
import messages.StartupErrorMessage
import messages.StartupErrorMessageEncoder
import messages.Subscribe
import messages.SubscribeEncoder
import messages.TaskGroupSetupMessage
import messages.TaskGroupSetupMessageEncoder
import messages.TelemetryStatus
import messages.TelemetryStatusEncoder
import messages.Terminate
import messages.TerminateEncoder
import messages.TurnLiveActivityOff
import messages.TurnLiveActivityOffEncoder
import messages.TurnLiveActivityOn
import messages.TurnLiveActivityOnEncoder
import messages.UpdateAssignment
import messages.UpdateAssignmentEncoder
import messages.UserDomainBanAddition
import messages.UserDomainBanAdditionEncoder
import messages.UserEntry
import messages.UserEntryEncoder
import messages.UserModification
import messages.UserModificationEncoder
import messages.Validate
import messages.ValidateEncoder
import messages.ValidateResponse
import messages.ValidateResponseEncoder
import source.ResultSource

/**
 * Declares no fields and an empty primary constructor, so every instance, including the
 * companion's a and b, behaves the same; all results go into the objects passed to its methods.
 */
class s2_2 : ServiceModule {
    /**
     * Adds one mapping per message class to registry and returns nothing, so the method's whole
     * effect lives in that registry. No class is passed twice within one call, so the order of
     * these lines never makes one encoder replace another for the same class here. Calling the
     * method again repeats every register call; what a repeated key does is decided by
     * EncoderRegistry. To support a new message type, add its import and one register line pairing
     * the class with its own encoder.
     */
    fun a(registry: EncoderRegistry) {
        // ::class.java passes the java.lang.Class object, not the Kotlin KClass, as the key. The
        // value is read from the encoder's INSTANCE member, so this method builds no encoder
        // objects itself.
        registry.register(CallEvent::class.java, CallEventEncoder.INSTANCE)
        registry.register(SendEventsLoadedMessage::class.java, SendEventsLoadedMessageEncoder.INSTANCE)
        registry.register(AwardCurrency::class.java, AwardCurrencyEncoder.INSTANCE)
        registry.register(ClientStartupMessage::class.java, ClientStartupMessageEncoder.INSTANCE)
        // Request and response types are separate classes and therefore separate keys, so
        // ClientStartupMessage and ClientStartupResponse each need their own call; deleting one
        // line leaves that class unregistered by this method even though its counterpart is still
        // present.
        registry.register(ClientStartupResponse::class.java, ClientStartupResponseEncoder.INSTANCE)
        registry.register(ClientStartupReadyMessage::class.java, ClientStartupReadyMessageEncoder.INSTANCE)
        registry.register(Initialize::class.java, InitializeEncoder.INSTANCE)
        registry.register(Terminate::class.java, TerminateEncoder.INSTANCE)
        registry.register(NewAssignment::class.java, NewAssignmentEncoder.INSTANCE)
        registry.register(AppReady::class.java, AppReadyEncoder.INSTANCE)
        registry.register(Configuration::class.java, ConfigurationEncoder.INSTANCE)
        registry.register(CommandDefinition::class.java, CommandDefinitionEncoder.INSTANCE)
        registry.register(CommandExecute::class.java, CommandExecuteEncoder.INSTANCE)
        registry.register(ExternalId::class.java, ExternalIdEncoder.INSTANCE)
        registry.register(CreateAssignment::class.java, CreateAssignmentEncoder.INSTANCE)
        registry.register(UpdateAssignment::class.java, UpdateAssignmentEncoder.INSTANCE)
        registry.register(ImageDownloaded::class.java, ImageDownloadedEncoder.INSTANCE)
        registry.register(RequiresPersonalization::class.java, RequiresPersonalizationEncoder.INSTANCE)
        registry.register(ResourceVersionConfiguration::class.java, ResourceVersionConfigurationEncoder.INSTANCE)
        registry.register(Message::class.java, MessageEncoder.INSTANCE)
        registry.register(DialogInfo::class.java, DialogInfoEncoder.INSTANCE)
        registry.register(TurnLiveActivityOn::class.java, TurnLiveActivityOnEncoder.INSTANCE)
        registry.register(TurnLiveActivityOff::class.java, TurnLiveActivityOffEncoder.INSTANCE)
        registry.register(Metadata::class.java, MetadataEncoder.INSTANCE)
        registry.register(TelemetryStatus::class.java, TelemetryStatusEncoder.INSTANCE)
        registry.register(FeatureVersion::class.java, FeatureVersionEncoder.INSTANCE)
        registry.register(StartupErrorMessage::class.java, StartupErrorMessageEncoder.INSTANCE)
        // CoreMessage, DataWrapperMessage and Message are each registered under their own Class.
        // If one of them extends another, this method still adds a separate entry for each, and
        // whether a lookup for a subclass can fall back to a parent's entry is up to
        // EncoderRegistry.
        registry.register(CoreMessage::class.java, CoreMessageEncoder.INSTANCE)
        registry.register(DataWrapperMessage::class.java, DataWrapperMessageEncoder.INSTANCE)
        registry.register(AccessToken::class.java, AccessTokenEncoder.INSTANCE)
        registry.register(AwardVirtualCurrency::class.java, AwardVirtualCurrencyEncoder.INSTANCE)
        registry.register(AwardVirtualCurrencyResponse::class.java, AwardVirtualCurrencyResponseEncoder.INSTANCE)
        registry.register(Abandonment::class.java, AbandonmentEncoder.INSTANCE)
        registry.register(CatalogItemPurchase::class.java, CatalogItemPurchaseEncoder.INSTANCE)
        registry.register(ChallengeEntry::class.java, ChallengeEntryEncoder.INSTANCE)
        registry.register(ConsumeItem::class.java, ConsumeItemEncoder.INSTANCE)
        registry.register(ConsumeItemResponse::class.java, ConsumeItemResponseEncoder.INSTANCE)
        registry.register(ConsumeMicrosoftEntitlements::class.java, ConsumeMicrosoftEntitlementsEncoder.INSTANCE)
        registry.register(ConsumeMicrosoftEntitlementsResponse::class.java, ConsumeMicrosoftEntitlementsResponseEncoder.INSTANCE)
        registry.register(ConsumePSNEntitlements::class.java, ConsumePSNEntitlementsEncoder.INSTANCE)
        registry.register(ConsumePSNEntitlementsResponse::class.java, ConsumePSNEntitlementsResponseEncoder.INSTANCE)
        registry.register(CurrentVersionGet::class.java, CurrentVersionGetEncoder.INSTANCE)
        registry.register(CurrentVersionGetResponse::class.java, CurrentVersionGetResponseEncoder.INSTANCE)
        registry.register(CurrentVersionSet::class.java, CurrentVersionSetEncoder.INSTANCE)
        registry.register(CurrentVersionSetResponse::class.java, CurrentVersionSetResponseEncoder.INSTANCE)
        registry.register(ClientSdkStatusGet::class.java, ClientSdkStatusGetEncoder.INSTANCE)
        registry.register(ClientSdkStatusSet::class.java, ClientSdkStatusSetEncoder.INSTANCE)
        registry.register(ClientSdkVersionSet::class.java, ClientSdkVersionSetEncoder.INSTANCE)
        registry.register(ClientSdkStatusGetResponse::class.java, ClientSdkStatusGetResponseEncoder.INSTANCE)
        registry.register(UserEntry::class.java, UserEntryEncoder.INSTANCE)
        registry.register(ProfileBannedListGet::class.java, ProfileBannedListGetEncoder.INSTANCE)
        registry.register(UserModification::class.java, UserModificationEncoder.INSTANCE)
        registry.register(CheckUserBan::class.java, CheckUserBanEncoder.INSTANCE)
        registry.register(CheckUserBanResponse::class.java, CheckUserBanResponseEncoder.INSTANCE)
        registry.register(ProfileLevelReset::class.java, ProfileLevelResetEncoder.INSTANCE)
        registry.register(UserDomainBanAddition::class.java, UserDomainBanAdditionEncoder.INSTANCE)
        registry.register(ClientGroupCreationStarted::class.java, ClientGroupCreationStartedEncoder.INSTANCE)
        registry.register(ClientGroupCreationCancelled::class.java, ClientGroupCreationCancelledEncoder.INSTANCE)
        registry.register(GroupInvitationAccepted::class.java, GroupInvitationAcceptedEncoder.INSTANCE)
        registry.register(GroupInvitationCancelled::class.java, GroupInvitationCancelledEncoder.INSTANCE)
        registry.register(GroupInvitationDeclined::class.java, GroupInvitationDeclinedEncoder.INSTANCE)
        registry.register(GroupInvitationAcceptedByChallenge::class.java, GroupInvitationAcceptedByChallengeEncoder.INSTANCE)
        registry.register(GroupInvitationRequested::class.java, GroupInvitationRequestedEncoder.INSTANCE)
        registry.register(GroupJoinRequestCancelled::class.java, GroupJoinRequestCancelledEncoder.INSTANCE)
        registry.register(RoomInvitationAccepted::class.java, RoomInvitationAcceptedEncoder.INSTANCE)
        registry.register(RoomInvitationDeclined::class.java, RoomInvitationDeclinedEncoder.INSTANCE)
        registry.register(RoomInvitationCancelled::class.java, RoomInvitationCancelledEncoder.INSTANCE)
        registry.register(RoomJoinRequestCancelled::class.java, RoomJoinRequestCancelledEncoder.INSTANCE)
        registry.register(GroupOperationAttempt::class.java, GroupOperationAttemptEncoder.INSTANCE)
        registry.register(PermissionsList::class.java, PermissionsListEncoder.INSTANCE)
        registry.register(DynamicMessage::class.java, DynamicMessageEncoder.INSTANCE)
        registry.register(Join::class.java, JoinEncoder.INSTANCE)
        registry.register(Subscribe::class.java, SubscribeEncoder.INSTANCE)
        // The chat entries from here to ChatRemoteToggle use keys that no other call in this
        // method uses, so reordering them does not cause one registration to overwrite another.
        registry.register(ChatError::class.java, ChatErrorEncoder.INSTANCE)
        registry.register(ChatCreateChannel::class.java, ChatCreateChannelEncoder.INSTANCE)
        registry.register(ChatDeleteChannel::class.java, ChatDeleteChannelEncoder.INSTANCE)
        registry.register(ChatPrivilegeChannel::class.java, ChatPrivilegeChannelEncoder.INSTANCE)
        registry.register(ChatGetChannelDetails::class.java, ChatGetChannelDetailsEncoder.INSTANCE)
        registry.register(ChatGetChannelHistory::class.java, ChatGetChannelHistoryEncoder.INSTANCE)
        registry.register(ChatMessageChannel::class.java, ChatMessageChannelEncoder.INSTANCE)
        registry.register(ChatChannelDetails::class.java, ChatChannelDetailsEncoder.INSTANCE)
        registry.register(ChatChannelCreated::class.java, ChatChannelCreatedEncoder.INSTANCE)
        registry.register(ChatJoinChannel::class.java, ChatJoinChannelEncoder.INSTANCE)
        registry.register(ChatDeleteChannelResponse::class.java, ChatDeleteChannelResponseEncoder.INSTANCE)
        registry.register(ChatPrivilegeChannelExtended::class.java, ChatPrivilegeChannelExtendedEncoder.INSTANCE)
        registry.register(ChatSetScope::class.java, ChatSetScopeEncoder.INSTANCE)
        registry.register(ChatSetLocale::class.java, ChatSetLocaleEncoder.INSTANCE)
        registry.register(ChatFilteredChannels::class.java, ChatFilteredChannelsEncoder.INSTANCE)
        registry.register(ChatPrivilegedChannels::class.java, ChatPrivilegedChannelsEncoder.INSTANCE)
        registry.register(ChatWhisperSubscribe::class.java, ChatWhisperSubscribeEncoder.INSTANCE)
        registry.register(ChatBlock::class.java, ChatBlockEncoder.INSTANCE)
        registry.register(ChatBlockGet::class.java, ChatBlockGetEncoder.INSTANCE)
        registry.register(ChatBlockGetResponse::class.java, ChatBlockGetResponseEncoder.INSTANCE)
        registry.register(ChatToken::class.java, ChatTokenEncoder.INSTANCE)
        registry.register(ChatWhisperChannel::class.java, ChatWhisperChannelEncoder.INSTANCE)
        registry.register(ChatEditMessageChannel::class.java, ChatEditMessageChannelEncoder.INSTANCE)
        registry.register(ChatToggleGlobalMuting::class.java, ChatToggleGlobalMutingEncoder.INSTANCE)
        registry.register(ChatRemoteToggle::class.java, ChatRemoteToggleEncoder.INSTANCE)
        // Leaderboard requests and their Response classes alternate in pairs from here on, and
        // each pair needs both lines for the same reason as the startup pair above.
        registry.register(LeaderboardGetSnapshot::class.java, LeaderboardGetSnapshotEncoder.INSTANCE)
        registry.register(LeaderboardGetSnapshotResponse::class.java, LeaderboardGetSnapshotResponseEncoder.INSTANCE)
        registry.register(LeaderboardInitialize::class.java, LeaderboardInitializeEncoder.INSTANCE)
        registry.register(LeaderboardInitializeResponse::class.java, LeaderboardInitializeResponseEncoder.INSTANCE)
        registry.register(LeaderboardUseCacheRealTime::class.java, LeaderboardUseCacheRealTimeEncoder.INSTANCE)
        registry.register(LeaderboardUseCacheRealTimeResponse::class.java, LeaderboardUseCacheRealTimeResponseEncoder.INSTANCE)
        registry.register(LeaderboardModifyTotalScore::class.java, LeaderboardModifyTotalScoreEncoder.INSTANCE)
        registry.register(LeaderboardRequestSurroundingEntries::class.java, LeaderboardRequestSurroundingEntriesEncoder.INSTANCE)
        registry.register(LeaderboardRequestSurroundingEntriesResponse::class.java, LeaderboardRequestSurroundingEntriesResponseEncoder.INSTANCE)
        registry.register(LeaderboardRequestEntries::class.java, LeaderboardRequestEntriesEncoder.INSTANCE)
        registry.register(LeaderboardRequestEntriesResponse::class.java, LeaderboardRequestEntriesResponseEncoder.INSTANCE)
        registry.register(LeaderboardUpdateScores::class.java, LeaderboardUpdateScoresEncoder.INSTANCE)
        registry.register(LeaderboardPinBoardsToDashboard::class.java, LeaderboardPinBoardsToDashboardEncoder.INSTANCE)
        registry.register(LeaderboardAdded::class.java, LeaderboardAddedEncoder.INSTANCE)
        registry.register(LeaderboardDeleted::class.java, LeaderboardDeletedEncoder.INSTANCE)
        registry.register(LeaderboardUpdated::class.java, LeaderboardUpdatedEncoder.INSTANCE)
        registry.register(LeaderboardList::class.java, LeaderboardListEncoder.INSTANCE)
        registry.register(LeaderboardRestart::class.java, LeaderboardRestartEncoder.INSTANCE)
        registry.register(LeaderboardUpdateScoreDefaults::class.java, LeaderboardUpdateScoreDefaultsEncoder.INSTANCE)
        registry.register(LeaderboardPinRecordsToDashboard::class.java, LeaderboardPinRecordsToDashboardEncoder.INSTANCE)
        registry.register(LeaderboardTransformCustomExpression::class.java, LeaderboardTransformCustomExpressionEncoder.INSTANCE)
        registry.register(LeaderboardUpdateTransformSettings::class.java, LeaderboardUpdateTransformSettingsEncoder.INSTANCE)
        registry.register(LeaderboardRunReset::class.java, LeaderboardRunResetEncoder.INSTANCE)
        registry.register(LeaderboardUpdateResetSettings::class.java, LeaderboardUpdateResetSettingsEncoder.INSTANCE)
        registry.register(GlobalLeaderboardList::class.java, GlobalLeaderboardListEncoder.INSTANCE)
        registry.register(GlobalLeaderboardRequestSnapshot::class.java, GlobalLeaderboardRequestSnapshotEncoder.INSTANCE)
        registry.register(GlobalLeaderboardRequestSnapshotResponse::class.java, GlobalLeaderboardRequestSnapshotResponseEncoder.INSTANCE)
        registry.register(MicrosoftPartnerCenterSubmissionGet::class.java, MicrosoftPartnerCenterSubmissionGetEncoder.INSTANCE)
        registry.register(MicrosoftPartnerCenterSubmissionUpdate::class.java, MicrosoftPartnerCenterSubmissionUpdateEncoder.INSTANCE)
        registry.register(MicrosoftPartnerCenterPricingGet::class.java, MicrosoftPartnerCenterPricingGetEncoder.INSTANCE)
        registry.register(MicrosoftPartnerCenterPricingUpdate::class.java, MicrosoftPartnerCenterPricingUpdateEncoder.INSTANCE)
        registry.register(MicrosoftPartnerCenterSubmissionGetResponse::class.java, MicrosoftPartnerCenterSubmissionGetResponseEncoder.INSTANCE)
        // Add, Get, Remove and Find resolve through the imports to the classes in the messages
        // package. A class with the same simple name in another package would be a different key
        // and would not match these entries.
        registry.register(Add::class.java, AddEncoder.INSTANCE)
        registry.register(Get::class.java, GetEncoder.INSTANCE)
        registry.register(MatchFound::class.java, MatchFoundEncoder.INSTANCE)
        registry.register(MatchmakingStatus::class.java, MatchmakingStatusEncoder.INSTANCE)
        registry.register(Remove::class.java, RemoveEncoder.INSTANCE)
        registry.register(MultiplayerCreate::class.java, MultiplayerCreateEncoder.INSTANCE)
        registry.register(CreateMultiplayerResponse::class.java, CreateMultiplayerResponseEncoder.INSTANCE)
        registry.register(ListClientActiveMatches::class.java, ListClientActiveMatchesEncoder.INSTANCE)
        registry.register(ListClientActiveMatchesResponse::class.java, ListClientActiveMatchesResponseEncoder.INSTANCE)
        registry.register(MultiplayerCreationStatus::class.java, MultiplayerCreationStatusEncoder.INSTANCE)
        registry.register(Find::class.java, FindEncoder.INSTANCE)
        registry.register(MultiplayerFoundResponse::class.java, MultiplayerFoundResponseEncoder.INSTANCE)
        registry.register(Purchase::class.java, PurchaseEncoder.INSTANCE)
        registry.register(PurchaseResponse::class.java, PurchaseResponseEncoder.INSTANCE)
        registry.register(Validate::class.java, ValidateEncoder.INSTANCE)
        registry.register(ValidateResponse::class.java, ValidateResponseEncoder.INSTANCE)
        registry.register(TaskGroupSetupMessage::class.java, TaskGroupSetupMessageEncoder.INSTANCE)
        // The attachment, feed and feedback types from here to the end are registered like all the
        // others, with nothing that links one entry to another; registering NatterFeedAttachment
        // does not also register NatterFeedAttachmentComplete.
        registry.register(NatterFeedAttachment::class.java, NatterFeedAttachmentEncoder.INSTANCE)
        registry.register(NatterFeedAttachmentComplete::class.java, NatterFeedAttachmentCompleteEncoder.INSTANCE)
        registry.register(NatterFeedAttachmentUploadRequest::class.java, NatterFeedAttachmentUploadRequestEncoder.INSTANCE)
        registry.register(NatterFeedAttachmentUploadResponse::class.java, NatterFeedAttachmentUploadResponseEncoder.INSTANCE)
        registry.register(NatterFeedComplete::class.java, NatterFeedCompleteEncoder.INSTANCE)
        registry.register(NatterFeedbackComplete::class.java, NatterFeedbackCompleteEncoder.INSTANCE)
        registry.register(FeedType::class.java, FeedTypeEncoder.INSTANCE)
        registry.register(FeedbackType::class.java, FeedbackTypeEncoder.INSTANCE)
        registry.register(NatterAttachmentTypes::class.java, NatterAttachmentTypesEncoder.INSTANCE)
        registry.register(NatterAttachmentUpload::class.java, NatterAttachmentUploadEncoder.INSTANCE)
        // After this last call, the method neither reads back nor checks the registry, so a
        // missing or mismatched pair is not detected by this method.
        registry.register(NatterAttachmentUploadComplete::class.java, NatterAttachmentUploadCompleteEncoder.INSTANCE)
    }

    /**
     * Builds a new ResultSource on every call, because nothing is cached on the instance; two
     * calls return two distinct objects. The declared return type is Any, so callers get no
     * ResultSource type from this signature and must cast if they need it.
     */
    override fun provide(component: ServiceLocator): Any {
        // The Context is looked up by its Java Class. Whatever the locator returns for it is
        // passed directly into the constructor with no null check here, so behaviour when no
        // Context is available depends on ServiceLocator.get and the ResultSource constructor.
        return ResultSource(component.get(Context::class.java))
    }

    /**
     * Property initializers and the init block run top to bottom when the companion is
     * initialized: c = Key(1000), then a, then b, then the three discarded Keys. Building s2_2
     * objects during this run has no side effects in this class, because its constructor does
     * nothing.
     */
    companion object {
        @JvmField
        val c = Key(1000)

        /**
         * a and b hold two separate instances, so a === b is false. Because s2_2 has no state,
         * using one instead of the other changes nothing in this class.
         */
        @JvmField
        val a: s2_2 = s2_2()

        // Reads the "com.onesignal.suppressLaunchURLs" manifest flag; false when it is absent.
        @JvmStatic
        fun c(context: Context?): Boolean {
            // Stays null if the package lookup throws; the safe calls on the return line then turn
            // that into the default of false.
            var applicationInfo: ApplicationInfo? = null

            // Only NameNotFoundException is caught. The context!! inside the try throws
            // NullPointerException when context is null, and that exception reaches the caller, so
            // a non-null context is a precondition despite the nullable parameter type.
            try {
                // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in; without
                // the flag the bundle is null and this function would always return false. The
                // app's own package name is looked up, so the value comes from this app's
                // manifest.
                applicationInfo = context!!.packageManager.
                    getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            } catch (exception: PackageManager.NameNotFoundException) {
                // Reports the failure by calling z3_2.b with 3, the message and the exception,
                // then falls through without rethrowing, so the method still returns a Boolean.
                z3_2.b(3, "Manifest application info not found", exception)
            }

            // Outcomes: a failed lookup or an app with no meta-data gives a null bundle and the
            // elvis gives false; a bundle without the key gives false from Bundle.getBoolean's
            // default; a meta-data entry declared with android:value="true" is stored as a Boolean
            // and returns true. A value stored as a string such as "yes" is not a Boolean, so
            // getBoolean returns its default of false.
            return applicationInfo?.metaData?.getBoolean("com.onesignal.suppressLaunchURLs") ?: false
        }

        /**
         * Declared after function c, but functions take no part in initialization order, so b is
         * still assigned after a and before the init block.
         */
        @JvmField
        val b: s2_2 = s2_2()

        // False only when the manifest sets the default notification-open action to "DISABLE".
        @JvmStatic
        fun b(context: Context?): Boolean {
            // Null here means that no manifest data could be read, which this function treats as
            // not set to the disabling value and so returns true.
            var applicationInfo: ApplicationInfo? = null

            // Repeats the lookup from c instead of sharing it, so any change to how manifest data
            // is read has to be made in both functions to keep them in step.
            try {
                // As in c, the package name comes from the same context, and the GET_META_DATA
                // flag is what fills metaData; without it, getString would always see a null
                // bundle and the function would always return true.
                applicationInfo = context!!.packageManager.
                    getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            } catch (exception: PackageManager.NameNotFoundException) {
                // Reported the same way as in c and then ignored, so a failed lookup makes this
                // function return true rather than throw.
                z3_2.b(3, "Manifest application info not found", exception)
            }

            // The comparison is exact and case-sensitive. Value "DISABLE" gives false; "disable"
            // or any other string gives true. A missing key, missing bundle or failed lookup gives
            // null, and "DISABLE" != null is true. A non-string entry such as a boolean makes
            // getString return null, so it also gives true.
            return "DISABLE" != applicationInfo?.metaData?.getString("com.onesignal.NotificationOpened.DEFAULT")
        }

        /**
         * Runs after c, a and b are assigned, because Kotlin runs property initializers and init
         * blocks in source order.
         */
        init {
            // These keys are built and not kept.
            Key(1007)
            // Each Key(...) call here runs only for its constructor's effects, since its result is
            // discarded.
            Key(1008)
            // The order is 1007, 1008, then 1002, not numeric; keep it as it is if Key's
            // constructor has effects that depend on order.
            Key(1002)
        }
    }
}
