package app.publicsuffix.shim;

import app.protect.TextUtilsKt;

public final class DomainSuffixAlias extends TextUtilsKt {
}
