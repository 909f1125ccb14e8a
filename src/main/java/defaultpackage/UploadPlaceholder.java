package defaultpackage;

/**
 * Declares a class with no fields, methods or behavior.
 */
class UploadPlaceholder {}
