package app.tellato.detail2

/** The detail page's age check, made on first use for [host]; nothing opens it yet. */
internal class AgeVerificationDialog(val host: DanmakuHost)
