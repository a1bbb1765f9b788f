/*
 * Wraps a fragment in a full UTF-8 page with a device-width viewport and a transparent body padded
 * by 8 pixels. The body is inserted as is, so callers pass ready HTML.
 */
package jp.co.renmeto.quiz_kit.model.usecase

/**
 * HTMLUseCase の実装クラス。
 */
class HTMLUseCaseImpl : HTMLUseCase {

    companion object {
        val shared: HTMLUseCase by lazy { HTMLUseCaseImpl() }
    }

    override fun template(body: String): String =
        "<!DOCTYPE html><html><head><meta charset='UTF-8'>" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
            "<style type='text/css'>body { margin: 0; padding: 8px; background-color: transparent; }</style>" +
            "</head><body>$body</body></html>"
}
