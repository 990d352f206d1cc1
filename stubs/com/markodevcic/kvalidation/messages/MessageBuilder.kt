// Stand-in for kvalidation's MessageBuilder (library not served here): the type of a validator's
// messageBuilder slot, which this app's validators leave empty.
package com.markodevcic.kvalidation.messages

interface MessageBuilder
