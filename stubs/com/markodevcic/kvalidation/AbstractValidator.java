// Stand-in for kvalidation's validator base (library not served here): holds the validation
// strategy. Java, so Kotlin callers can both assign `strategy` and call setStrategy(...).
package com.markodevcic.kvalidation;

public abstract class AbstractValidator {

    private ValidationStrategy strategy = ValidationStrategy.FULL;

    public ValidationStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ValidationStrategy strategy) {
        this.strategy = strategy;
    }
}
