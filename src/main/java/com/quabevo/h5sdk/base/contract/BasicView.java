/*
 * Marker view contract that adds nothing to MessageView.
 */
package com.quabevo.h5sdk.base.contract;

import com.quabevo.h5sdk.base.MessageView;

public interface BasicView extends MessageView {}
