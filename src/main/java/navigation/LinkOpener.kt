package navigation

/** The same link opener and certificate dialog under the names some screens import. */
typealias LinkOpener = links.LinkOpener

typealias CertificateDialog = certificate.CertificateDialog
