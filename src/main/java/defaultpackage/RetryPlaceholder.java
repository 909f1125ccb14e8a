/*
 * Declares a class with no fields, methods or behavior.
 */
package defaultpackage;

class RetryPlaceholder {}
