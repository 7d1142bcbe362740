package app.validation;

// Kinds of identity number that IdValidator checks by ordinal (their real names are not in the code), OTHER for the rest;
// PRODUCTION names the server environment that EnvironmentConfig uses by default.
public enum IdType {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, OTHER, PRODUCTION
}
