package com.evvemex.base.framework;

import java.io.Serializable;

/** Base of the app's beans; Serializable so they travel as intent extras. */
public class BaseEntity implements Serializable {
}
