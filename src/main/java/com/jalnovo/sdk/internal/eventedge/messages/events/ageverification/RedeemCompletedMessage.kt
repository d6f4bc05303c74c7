package com.jalnovo.sdk.internal.eventedge.messages.events.ageverification

import com.jalnovo.sdk.session.AgeVerificationChangedEvent

/** The data of an age-verification event; the tree reads no field of it. */
class RedeemCompletedMessage : AgeVerificationChangedEvent
